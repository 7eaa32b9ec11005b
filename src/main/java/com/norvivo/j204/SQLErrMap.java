/*
 * Translates integer error numbers into five-character state strings through one static lookup
 * table. The static initializer fills a HashMap once, when the class is initialized. After that,
 * getState only reads the table and returns either the stored string or a fixed fallback for
 * numbers that have no entry. The JVM finishes class initialization before any thread can call
 * getState, so every caller sees the fully built table. Many error numbers share the same state
 * string, so the mapping is many-to-one and cannot be reversed to recover the original number from
 * a state.
 */
package com.norvivo.j204;

import java.util.HashMap;

/**
 * Package-private and holding only static members, so code in com.norvivo.j204 calls
 * SQLErrMap.getState(code) directly and never needs an instance.
 */
class SQLErrMap
{
    /**
     * Private and empty so no instance can be created from outside; all data lives in the static
     * table, so an object would carry no state of its own.
     */
    private SQLErrMap() {}

    // When there's no state, just give it a default of 00000
    static String getState(int err)
    {
        // Boxing err makes the lookup use Integer.equals, so any equal int value finds its entry
        // even though the keys were stored as separate Integer objects.
        String state = f_errMap.get(new Integer(err));
        // Every stored value is a non-null string literal, so a null from get can only mean the
        // number has no entry, and that case takes the fallback. For example, -999 lies between
        // the stored -927 and -1001, has no entry of its own, and yields 00000. The sign matters
        // too: -100 also yields 00000, because only the positive 100 is stored.
        return (state != null) ? state : "00000";
    }

    /**
     * Written only by the static block below and read only by getState. The final modifier fixes
     * the reference, not the contents, which stay as the initializer left them. HashMap keeps no
     * ordering, so the order of the puts has no effect on any lookup result.
     */
    private static final HashMap<Integer,String> f_errMap = new HashMap<Integer,String>();
    /**
     * This block must stay below the field declaration. Java runs static field initializers and
     * static blocks in textual order, so the map already exists when these puts run. Moving the
     * block above the field would make the put calls an illegal forward reference, and the class
     * would not compile. If the same number is put twice, the later put silently replaces the
     * earlier value, so check any new entry against the existing keys.
     */
    static
    {
        // Positive and negative numbers share one table as distinct keys. For example, 560, 558
        // and 100 here sit alongside the negative entries, and a lookup must match both the value
        // and the sign exactly.
        f_errMap.put(new Integer(560), "07000");
        f_errMap.put(new Integer(558), "07000");
        f_errMap.put(new Integer(100), "02000");
        f_errMap.put(new Integer(-7),"42000");
        f_errMap.put(new Integer(-10),"42000");
        f_errMap.put(new Integer(-84),"42000");
        f_errMap.put(new Integer(-101),"42000");
        f_errMap.put(new Integer(-102),"42000");
        f_errMap.put(new Integer(-103),"42000");
        f_errMap.put(new Integer(-104),"42000");
        f_errMap.put(new Integer(-105),"42000");
        f_errMap.put(new Integer(-107),"42000");
        f_errMap.put(new Integer(-109),"42000");
        f_errMap.put(new Integer(-110),"42000");
        f_errMap.put(new Integer(-111),"42000");
        f_errMap.put(new Integer(-112),"42000");
        f_errMap.put(new Integer(-113),"42000");
        f_errMap.put(new Integer(-115),"42000");
        // The only entry in this stretch whose value differs from the surrounding 42000 run.
        // Lookups match numbers exactly, so the neighbours -115 and -118 keep their own value and
        // do not inherit this one.
        f_errMap.put(new Integer(-117),"21S01");
        f_errMap.put(new Integer(-118),"42000");
        f_errMap.put(new Integer(-119),"42000");
        f_errMap.put(new Integer(-120),"42000");
        f_errMap.put(new Integer(-121),"S0021");
        f_errMap.put(new Integer(-122),"42000");
        f_errMap.put(new Integer(-123),"42000");
        f_errMap.put(new Integer(-124),"42000");
        f_errMap.put(new Integer(-125),"42000");
        f_errMap.put(new Integer(-126),"42000");
        f_errMap.put(new Integer(-127),"42000");
        f_errMap.put(new Integer(-128),"42000");
        f_errMap.put(new Integer(-129),"42000");
        f_errMap.put(new Integer(-130),"HZ380");
        f_errMap.put(new Integer(-131),"42000");
        f_errMap.put(new Integer(-132),"42000");
        f_errMap.put(new Integer(-133),"42000");
        f_errMap.put(new Integer(-134),"22001");
        f_errMap.put(new Integer(-150),"SH000");
        f_errMap.put(new Integer(-151),"SJ000");
        f_errMap.put(new Integer(-153),"42000");
        f_errMap.put(new Integer(-154),"42000");
        f_errMap.put(new Integer(-155),"42000");
        f_errMap.put(new Integer(-156),"42000");
        f_errMap.put(new Integer(-158),"21S02");
        f_errMap.put(new Integer(-159),"42000");
        f_errMap.put(new Integer(-160),"42000");
        f_errMap.put(new Integer(-161),"42000");
        f_errMap.put(new Integer(-164),"42000");
        f_errMap.put(new Integer(-198),"S1009");
        f_errMap.put(new Integer(-199),"42000");
        f_errMap.put(new Integer(-203),"42000");
        f_errMap.put(new Integer(-204),"S0002");
        f_errMap.put(new Integer(-205),"SJS00");
        f_errMap.put(new Integer(-206),"SJ000");
        f_errMap.put(new Integer(-207),"42000");
        f_errMap.put(new Integer(-208),"42000");
        f_errMap.put(new Integer(-219),"SGS00");
        f_errMap.put(new Integer(-220),"SJ000");
        f_errMap.put(new Integer(-301),"22005");
        f_errMap.put(new Integer(-302),"22001");
        f_errMap.put(new Integer(-303),"42P02");
        f_errMap.put(new Integer(-304),"22003");
        f_errMap.put(new Integer(-305),"22002");
        f_errMap.put(new Integer(-309),"07000");
        f_errMap.put(new Integer(-311),"S1901");
        f_errMap.put(new Integer(-312),"S2005");
        f_errMap.put(new Integer(-313),"07001");
        f_errMap.put(new Integer(-401),"42P02");
        f_errMap.put(new Integer(-402),"42P02");
        f_errMap.put(new Integer(-404),"22001");
        f_errMap.put(new Integer(-405),"22003");
        f_errMap.put(new Integer(-406),"22003");
        f_errMap.put(new Integer(-407),"23000");
        f_errMap.put(new Integer(-408),"42P02");
        f_errMap.put(new Integer(-409),"42000");
        f_errMap.put(new Integer(-410),"22003");
        f_errMap.put(new Integer(-411),"42000");
        f_errMap.put(new Integer(-412),"42000");
        f_errMap.put(new Integer(-413),"22003");
        f_errMap.put(new Integer(-414),"42000");
        f_errMap.put(new Integer(-415),"42000");
        f_errMap.put(new Integer(-416),"42000");
        f_errMap.put(new Integer(-417),"42000");
        f_errMap.put(new Integer(-418),"42000");
        f_errMap.put(new Integer(-419),"42P02");
        f_errMap.put(new Integer(-421),"21000");
        f_errMap.put(new Integer(-501),"24000");
        f_errMap.put(new Integer(-502),"24000");
        f_errMap.put(new Integer(-504),"34000");
        f_errMap.put(new Integer(-507),"24000");
        f_errMap.put(new Integer(-508),"24000");
        f_errMap.put(new Integer(-509),"SG000");
        f_errMap.put(new Integer(-510),"SG000");
        f_errMap.put(new Integer(-514),"24000");
        f_errMap.put(new Integer(-516),"26P00");
        f_errMap.put(new Integer(-517),"07005");
        f_errMap.put(new Integer(-518),"26P00");
        f_errMap.put(new Integer(-551),"42000");
        f_errMap.put(new Integer(-554),"42000");
        f_errMap.put(new Integer(-555),"42000");
        // S0001 is also stored for -6002 and -6104, far from this number. Code that receives only
        // the state string therefore cannot tell which of these three numbers produced it.
        f_errMap.put(new Integer(-601),"S0001");
        f_errMap.put(new Integer(-604),"S1901");
        f_errMap.put(new Integer(-612),"S0021");
        f_errMap.put(new Integer(-802),"22012");
        f_errMap.put(new Integer(-803),"23000");
        f_errMap.put(new Integer(-811),"21000");
        f_errMap.put(new Integer(-815),"42000");
        // The sequence has gaps: -904 and -913 are stored, but -905 through -912 are not. A call
        // such as getState(-908) therefore falls through to the 00000 fallback, not to a nearby
        // entry.
        f_errMap.put(new Integer(-904),"07000");
        f_errMap.put(new Integer(-913),"40001");
        f_errMap.put(new Integer(-920),"07000");
        f_errMap.put(new Integer(-921),"07000");
        f_errMap.put(new Integer(-922),"07000");
        f_errMap.put(new Integer(-923),"07000");
        f_errMap.put(new Integer(-924),"07000");
        f_errMap.put(new Integer(-925),"07000");
        f_errMap.put(new Integer(-926),"07000");
        f_errMap.put(new Integer(-927),"07000");
        f_errMap.put(new Integer(-1001),"07000");
        f_errMap.put(new Integer(-1003),"40001");
        f_errMap.put(new Integer(-1005),"S1001");
        f_errMap.put(new Integer(-1006),"07000");
        f_errMap.put(new Integer(-1007),"S1001");
        f_errMap.put(new Integer(-1008),"07000");
        f_errMap.put(new Integer(-1011),"08002");
        f_errMap.put(new Integer(-1012),"08001");
        f_errMap.put(new Integer(-1013),"08003");
        // Several numbers in this run share HZ520. Adding another number to the group needs its
        // own put, because lookups never fall back to a nearby or similar key.
        f_errMap.put(new Integer(-1015),"HZ520");
        f_errMap.put(new Integer(-1017),"HZ520");
        f_errMap.put(new Integer(-1018),"HZ520");
        f_errMap.put(new Integer(-1019),"HZ520");
        f_errMap.put(new Integer(-1030),"HZ080");
        f_errMap.put(new Integer(-1050),"07000");
        f_errMap.put(new Integer(-1051),"S1950");
        f_errMap.put(new Integer(-1053),"S1985");
        f_errMap.put(new Integer(-2007),"21000");
        f_errMap.put(new Integer(-2008),"21000");
        f_errMap.put(new Integer(-2009),"42000");
        f_errMap.put(new Integer(-2010),"42P02");
        f_errMap.put(new Integer(-2016),"42P02");
        f_errMap.put(new Integer(-2017),"42P02");
        f_errMap.put(new Integer(-2019),"42000");
        f_errMap.put(new Integer(-2020),"42P02");
        f_errMap.put(new Integer(-2027),"07000");
        f_errMap.put(new Integer(-2033),"42000");
        f_errMap.put(new Integer(-2036),"42000");
        f_errMap.put(new Integer(-2037),"42000");
        f_errMap.put(new Integer(-2039),"42000");
        f_errMap.put(new Integer(-2040),"42000");
        f_errMap.put(new Integer(-2041),"42000");
        f_errMap.put(new Integer(-2042),"42000");
        f_errMap.put(new Integer(-2043),"42000");
        f_errMap.put(new Integer(-2044),"42000");
        f_errMap.put(new Integer(-2045),"42000");
        f_errMap.put(new Integer(-2046),"42000");
        f_errMap.put(new Integer(-2047),"42000");
        f_errMap.put(new Integer(-2048),"42000");
        f_errMap.put(new Integer(-2049),"42000");
        f_errMap.put(new Integer(-2050),"42000");
        f_errMap.put(new Integer(-2051),"42000");
        f_errMap.put(new Integer(-2052),"42000");
        f_errMap.put(new Integer(-2053),"23000");
        f_errMap.put(new Integer(-2055),"26000");
        f_errMap.put(new Integer(-2056),"42000");
        f_errMap.put(new Integer(-2057),"07000");
        f_errMap.put(new Integer(-2060),"42000");
        f_errMap.put(new Integer(-2061),"42000");
        f_errMap.put(new Integer(-2062),"42000");
        f_errMap.put(new Integer(-2063),"42000");
        f_errMap.put(new Integer(-2064),"42000");
        f_errMap.put(new Integer(-2065),"42000");
        f_errMap.put(new Integer(-2066),"42000");
        f_errMap.put(new Integer(-2067),"42000");
        f_errMap.put(new Integer(-2068),"42000");
        f_errMap.put(new Integer(-2069),"HZ380");
        f_errMap.put(new Integer(-2070),"HZ380");
        f_errMap.put(new Integer(-2071),"HZ380");
        f_errMap.put(new Integer(-2072),"HZ380");
        f_errMap.put(new Integer(-2073),"HZ380");
        f_errMap.put(new Integer(-2079),"07000");
        f_errMap.put(new Integer(-2080),"07000");
        f_errMap.put(new Integer(-2081),"07000");
        f_errMap.put(new Integer(-2082),"07000");
        f_errMap.put(new Integer(-2083),"07000");
        f_errMap.put(new Integer(-2084),"07000");
        f_errMap.put(new Integer(-2085),"42000");
        f_errMap.put(new Integer(-2086),"42000");
        f_errMap.put(new Integer(-2087),"42000");
        f_errMap.put(new Integer(-2088),"42000");
        f_errMap.put(new Integer(-2089),"42000");
        f_errMap.put(new Integer(-3015),"42000");
        // The entries for -136, -137 and -138 come after -3015, out of numeric order. This has no
        // effect on lookup, because HashMap places each key by its hash and not by when it was
        // inserted. New entries can go anywhere in the block.
        f_errMap.put(new Integer(-136),"42000");
        f_errMap.put(new Integer(-137),"S1985");
        f_errMap.put(new Integer(-138),"22011");
        f_errMap.put(new Integer(-3102),"S1985");
        f_errMap.put(new Integer(-3103),"S1985");
        f_errMap.put(new Integer(-4000),"07000");
        f_errMap.put(new Integer(-4001),"S1950");
        f_errMap.put(new Integer(-4002),"42000");
        f_errMap.put(new Integer(-4003),"07000");
        f_errMap.put(new Integer(-4007),"07006");
        f_errMap.put(new Integer(-4009),"07000");
        f_errMap.put(new Integer(-4010),"S1001");
        f_errMap.put(new Integer(-4011),"42P02");
        f_errMap.put(new Integer(-4012),"42000");
        f_errMap.put(new Integer(-4013),"07006");
        f_errMap.put(new Integer(-4014),"07006");
        f_errMap.put(new Integer(-4015),"S1984");
        f_errMap.put(new Integer(-4016),"07000");
        f_errMap.put(new Integer(-4017),"07000");
        f_errMap.put(new Integer(-4701),"HZ380");
        f_errMap.put(new Integer(-4702),"HZ380");
        f_errMap.put(new Integer(-4703),"HZ380");
        f_errMap.put(new Integer(-5001),"07000");
        f_errMap.put(new Integer(-5002),"07000");
        // -5499 and -5500 are stored, but -5501 through -5510 are not, so getState(-5505) returns
        // the fallback rather than HZ380. Extending a group like this one means adding each number
        // explicitly.
        f_errMap.put(new Integer(-5499),"HZ380");
        f_errMap.put(new Integer(-5500),"HZ380");
        f_errMap.put(new Integer(-5511),"HZ380");
        f_errMap.put(new Integer(-5512),"HZ380");
        f_errMap.put(new Integer(-5513),"HZ380");
        f_errMap.put(new Integer(-5516),"HZ380");
        f_errMap.put(new Integer(-5517),"HZ380");
        f_errMap.put(new Integer(-5518),"HZ380");
        f_errMap.put(new Integer(-5519),"HZ380");
        f_errMap.put(new Integer(-5528),"HZ380");
        f_errMap.put(new Integer(-5529),"HZ380");
        f_errMap.put(new Integer(-5530),"HZ380");
        f_errMap.put(new Integer(-5535),"HZ380");
        f_errMap.put(new Integer(-5536),"HZ380");
        f_errMap.put(new Integer(-5537),"HZ380");
        f_errMap.put(new Integer(-5538),"HZ380");
        f_errMap.put(new Integer(-5539),"HZ380");
        f_errMap.put(new Integer(-5540),"HZ380");
        f_errMap.put(new Integer(-5541),"HZ380");
        f_errMap.put(new Integer(-6002),"S0001");
        f_errMap.put(new Integer(-6006),"07000");
        f_errMap.put(new Integer(-6072),"07000");
        f_errMap.put(new Integer(-6103),"07000");
        f_errMap.put(new Integer(-6104),"S0001");
        f_errMap.put(new Integer(-6105),"S0021");
        f_errMap.put(new Integer(-6200),"42000");
        f_errMap.put(new Integer(-6202),"42000");
        f_errMap.put(new Integer(-6255),"HZ380");
        f_errMap.put(new Integer(-6277),"42000");
        f_errMap.put(new Integer(-6278),"HZ380");
        f_errMap.put(new Integer(-6281),"HZ380");
        f_errMap.put(new Integer(-6282),"HZ380");
        f_errMap.put(new Integer(-6303),"SIS00");
        f_errMap.put(new Integer(-6304),"SI000");
        f_errMap.put(new Integer(-6306),"S0011");
        f_errMap.put(new Integer(-6307),"S0011");
        f_errMap.put(new Integer(-6313),"SI000");
        f_errMap.put(new Integer(-6314),"SI000");
        f_errMap.put(new Integer(-6315),"42000");
        f_errMap.put(new Integer(-6321),"SG000");
        f_errMap.put(new Integer(-6335),"07000");
        f_errMap.put(new Integer(-6350),"HZ380");
        f_errMap.put(new Integer(-6500),"S0002");
        f_errMap.put(new Integer(-6520),"HZ380");
        f_errMap.put(new Integer(-6530),"HZ380");
        f_errMap.put(new Integer(-6666),"07000");
        f_errMap.put(new Integer(-6680),"07000");
        f_errMap.put(new Integer(-6699),"42000");
        f_errMap.put(new Integer(-6701),"07000");
        f_errMap.put(new Integer(-6702),"07000");
        f_errMap.put(new Integer(-6802),"42000");
        f_errMap.put(new Integer(-6850),"21000");
        f_errMap.put(new Integer(-7110),"HZ520");
        f_errMap.put(new Integer(-7121),"26P01");
        f_errMap.put(new Integer(-7126),"26P00");
        f_errMap.put(new Integer(-7128),"24000");
        f_errMap.put(new Integer(-7129),"24000");
        f_errMap.put(new Integer(-7131),"S1003");
        f_errMap.put(new Integer(-7132),"S1901");
        f_errMap.put(new Integer(-7133),"S1902");
        f_errMap.put(new Integer(-7134),"S1903");
        f_errMap.put(new Integer(-7136),"S2005");
        f_errMap.put(new Integer(-7137),"22001");
        f_errMap.put(new Integer(-7138),"22005");
        f_errMap.put(new Integer(-7160),"HZ310");
        f_errMap.put(new Integer(-7161),"28000");
        f_errMap.put(new Integer(-7170),"08002");
        f_errMap.put(new Integer(-7171),"08003");
        f_errMap.put(new Integer(-7181),"24000");
        f_errMap.put(new Integer(-7184),"S1900");
        f_errMap.put(new Integer(-7187),"24000");
        f_errMap.put(new Integer(-7188),"42000");
        f_errMap.put(new Integer(-7189),"42000");
        f_errMap.put(new Integer(-7300),"S1001");
        f_errMap.put(new Integer(-7301),"S1001");
        f_errMap.put(new Integer(-7302),"S1001");
        f_errMap.put(new Integer(-7303),"S1977");
        f_errMap.put(new Integer(-7333),"HZ380");
        f_errMap.put(new Integer(-7335),"HZ380");
        f_errMap.put(new Integer(-7342),"HZ380");
        f_errMap.put(new Integer(-7501),"07000");
        // The last non-zero entry. Any number beyond the stored keys, such as -7503 or -8000, has
        // no entry and resolves to the getState fallback.
        f_errMap.put(new Integer(-7502),"08000");
	  
	// Zero maps to the same string that getState returns as its fallback, so getState(0) yields
	// 00000 whether or not this entry is present. Changing this value changes only the result for
	// zero and affects no other number.
	f_errMap.put(new Integer(0),"00000");

    }
}
