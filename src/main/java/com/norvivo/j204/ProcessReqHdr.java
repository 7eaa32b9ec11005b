package com.norvivo.j204;

/****
 *
 * Packet header to be used for 3 "processes" - SQL, DDM, COORD
 * Not really anything except a buffer - these headers are giant
 * catchalls and all look the same.
 *
 ****/
class ProcessReqHdr extends RequestPktHdr
{
    // Size of each buffer in the chain.

    static final int MAX_CIU_BUF  = 4120;

    /**
     * Captures the first buffer of the chain at construction, before addNewBuf moves f_buf
     * forward, so resetChain can return to the start.
     */
    protected OutBuf f_head = f_buf;

    ProcessReqHdr()
    {
        super(MAX_CIU_BUF);
    }

    OutBuf addNewBuf()
    {
        OutBuf buf = new OutBuf(MAX_CIU_BUF);

        f_buf.setNext(buf);

        f_buf = buf;

        return buf;
    }

    void resetChain()
    {
        f_buf = f_head;
    }

    /**
     * Walks the chain: returns the current buffer and advances f_buf, giving null once past the
     * last one.
     */
    OutBuf nextBuf()
    {
        if  (f_buf == null) return null;
        OutBuf r = f_buf;
        f_buf = f_buf.nextBuf();
        return r;
    }

    @Override
    void endPkt()
    {
    }

    @Override
    int dump()
    {
         return 0;
    }
}
