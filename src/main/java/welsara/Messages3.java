package welsara;

class Messages3 extends BaseStringTable {
   private static String[] strings;

   static {
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1131932210),
            StringDecoder.decode("", 792383926),
            StringDecoder.decode("", -407159654), StringDecoder.decode("", 1308845049),
            StringDecoder.decode("", -2054403728), StringDecoder.decode("", -254208732),
            StringDecoder.decode("", -1214543233),
            StringDecoder.decode("", 860245032), StringDecoder.decode("", 600637785),
            StringDecoder.decode("", -1437169223), StringDecoder.decode("", -1621817341),
            StringDecoder.decode("", 1987235797), StringDecoder.decode("", -1557638807), StringDecoder.decode("", 206911522),
            StringDecoder.decode("", -1859131722), StringDecoder.decode("", 1771702409),
            StringDecoder.decode("", -1599805852), StringDecoder.decode("", -384364911),
            StringDecoder.decode("", 1104478494),
            StringDecoder.decode("", 650526012), StringDecoder.decode("", 1457283962),
            StringDecoder.decode("", -1874629061), StringDecoder.decode("", -1663506835), StringDecoder.decode("", 969403480),
            StringDecoder.decode("", 356498529),
            StringDecoder.decode("", 2008621732), StringDecoder.decode("", -5274732),
            StringDecoder.decode("", 961798863)};
   }
}
