package com.norvivo.j204;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;

/**
 * Numeric input parameter sent as zoned decimal; f_len packs the zoned byte count in bits 8 and up
 * and the scale in the low 8 bits.
 */
final class BigDecParam extends InParam{
   BigDecimal f_dataIn;
   OutBuf f_data;
   
   BigDecParam(BigDecimal bigDec)
   throws SQLException {
      super(ItemDesc.CTYP_NUMERIC, false);
      f_dataIn = bigDec;
      // Scale 0 keeps the value's own scale, since stuffBuf rescales only for a nonzero scale
      // or a negative own scale.
      stuffBuf(0);//scale
   }
   
   BigDecParam(Object obj, int scale)
   throws SQLException {
      super(ItemDesc.CTYP_NUMERIC, false);
      if (obj instanceof String){
         // A String that is not a valid number makes the BigDecimal constructor throw
         // NumberFormatException, not SQLException.
         f_dataIn = new BigDecimal((String)obj);
         stuffBuf(scale);
      }else if (obj instanceof BigDecimal){
         f_dataIn = (BigDecimal)obj;
         stuffBuf(scale);
      }else if (obj instanceof Boolean){
         int iTemp = 0;
         if (obj.equals(Boolean.TRUE)){
            iTemp = 1;
         }
         f_dataIn = new BigDecimal(iTemp);
         stuffBuf(scale);
      }else if (obj instanceof Short){
         f_dataIn = new BigDecimal(((Short)obj).shortValue());
         stuffBuf(scale);
      }else if (obj instanceof Integer){
         f_dataIn = new BigDecimal(((Integer)obj).intValue());
         stuffBuf(scale);
      }else if (obj instanceof Long){
         f_dataIn = new BigDecimal(((Long)obj).longValue());
         stuffBuf(scale);
      }else if (obj instanceof Float){
         // The float's shortest decimal text is taken, so 0.1f gives 0.1, not its binary value.
         f_dataIn = new BigDecimal(((Float)obj).toString());
         stuffBuf(scale);
      }else if (obj instanceof Double){
         f_dataIn = BigDecimal.valueOf(((Double)obj).doubleValue());
         stuffBuf(scale);
      }else{
         // A null obj reaches this branch and throws NullPointerException from getClass.
         throw new SQLException(Fmt.msg("PST_BADTYPE",
                                  new Object[]{obj.getClass().getName(),"INTEGER"}));
        }
   }
   
   private void stuffBuf(int scale)
   throws SQLException {
      if (scale != 0 || f_dataIn.scale() < 0){
         // Rounds half up, e.g. 1.25 to scale 1 gives 1.3; a negative scale, as in 2.0E7 from a
         // double, becomes 0, since the zoned digits carry no exponent.
         f_dataIn = f_dataIn.setScale(scale, RoundingMode.HALF_UP);
      }
      // The buffer is sized from the decimal string, which counts sign and point, so it is at
      // least as long as the digit count.
      f_data = new OutBuf(f_dataIn.toPlainString().length());
      f_data.putZoned(f_dataIn);
      // Zoned length shifted into the upper bits, scale added below.
      f_len = (short)f_data.csrPos() <<8;
      // The scale must fit in 8 bits or it carries into the length bits; 2 zoned bytes at scale 1
      // give 0x0201.
      f_len += (short)f_dataIn.scale();
   }
      
   // Ctor for null values
   BigDecParam(){
      super(ItemDesc.CTYP_NUMERIC, true);
      f_len = 0;
   }
      
   boolean putData(OutBuf buf)
   throws SQLException{
      // Two bytes for the length half-word plus the zoned bytes; a false return means nothing was
      // written.
      if (!buf.isRoomForData(lenSIZE + (f_len >>> 8))){
         return false;
      }
      if (f_isNull)
         buf.put((short)0);
      else{
         buf.put((short)(f_len >>> 8));
         buf.putUsed(f_data);
      }
      return true;
   }
      
   void dump(int paramNo){
      dump(paramNo, "BigDecimal", String.valueOf(f_dataIn));
   }
}
