package welsara;

class MessageStrings2 extends BaseStrings {
   private static String[] strings;

   static {
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{
         StringDecoder.decode("", -191562686),
         StringDecoder.decode("", -940437314),
         StringDecoder.decode("", 1297032117),
         StringDecoder.decode("", 1358201708),
         StringDecoder.decode("", 419488988),
         StringDecoder.decode("", 783268465),
         StringDecoder.decode("", -845876283),
         StringDecoder.decode("", 1344160882),
         StringDecoder.decode("", 790457471),
         StringDecoder.decode("", -826126301),
         StringDecoder.decode("", 1828447747),
         StringDecoder.decode("", 2068194939),
         StringDecoder.decode("", 1173533244),
         StringDecoder.decode("", 729688295),
         StringDecoder.decode("", 639964856),
         StringDecoder.decode("", 719309543),
         StringDecoder.decode("", -1854474215),
         StringDecoder.decode("", -1264030120),
         StringDecoder.decode("", -1956855112),
         StringDecoder.decode("", -595956957),
         StringDecoder.decode("", -87225841),
         StringDecoder.decode("", -728996300),
         StringDecoder.decode("", -611104779),
         StringDecoder.decode("", -1541487970),
         StringDecoder.decode("", 1601866159),
         StringDecoder.decode("", -1825449144)
      };
   }
}
