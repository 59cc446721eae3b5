package welsara;

class LookupStrings extends LocalizedMessages {
   private static String[] strings4;

   private static final void initStrings4() {
      String[] values = new String[66];
      values[0] = StringDecoder.decode("",-534467245 );
      values[1] = StringDecoder.decode("",-895222544 );
      values[2] = StringDecoder.decode("",-1205056125 );
      values[3] = StringDecoder.decode("",-2116042818 );
      values[4] = StringDecoder.decode("",1624683846 );
      values[5] = StringDecoder.decode("",-1630338210 );
      values[6] = StringDecoder.decode("",1986874608 );
      values[7] = StringDecoder.decode("",-1678625879 );
      values[8] = StringDecoder.decode("",-1801610105 );
      values[9] = StringDecoder.decode("",385586471 );
      values[10] = StringDecoder.decode("",29761718 );
      values[11] = StringDecoder.decode("",836183931 );
      values[12] = StringDecoder.decode("",-1941168784 );
      values[13] = StringDecoder.decode("",1898478528 );
      values[14] = StringDecoder.decode("",2021781223 );
      values[15] = StringDecoder.decode("",1056834262 );
      values[16] = StringDecoder.decode("",-617049750 );
      values[17] = StringDecoder.decode("",1358516414 );
      values[18] = StringDecoder.decode("",-1286881736 );
      values[19] = StringDecoder.decode("",-645619232 );
      values[20] = StringDecoder.decode("",-156525744 );
      values[21] = StringDecoder.decode("",-1955056671 );
      values[22] = StringDecoder.decode("",-506934181 );
      values[23] = StringDecoder.decode("",-316670231 );
      values[24] = StringDecoder.decode("",1794095064 );
      values[25] = StringDecoder.decode("",-1665460171 );
      values[26] = StringDecoder.decode("",-674161652 );
      values[27] = StringDecoder.decode("",1592830894 );
      values[28] = StringDecoder.decode("",-703967289 );
      values[29] = StringDecoder.decode("",825156646 );
      values[30] = StringDecoder.decode("",912268435 );
      values[31] = StringDecoder.decode("",-1573868438 );
      values[32] = StringDecoder.decode("",1769211994 );
      values[33] = StringDecoder.decode("",1472636272 );
      values[34] = StringDecoder.decode("",1910210282 );
      values[35] = StringDecoder.decode("",-711532535 );
      values[36] = StringDecoder.decode("",700539153 );
      values[37] = StringDecoder.decode("",-1162600097 );
      values[38] = StringDecoder.decode("",697368021 );
      values[39] = StringDecoder.decode("",-1458828835 );
      values[40] = StringDecoder.decode("",-1338550313 );
      values[41] = StringDecoder.decode("",1471608202 );
      values[42] = StringDecoder.decode("",412361904 );
      values[43] = StringDecoder.decode("",92509334 );
      values[44] = StringDecoder.decode("",1039919084 );
      values[45] = StringDecoder.decode("",-2053398486 );
      values[46] = StringDecoder.decode("",-148560379 );
      values[47] = StringDecoder.decode("",68998374 );
      values[48] = StringDecoder.decode("",1313662234 );
      values[49] = StringDecoder.decode("",-154138841 );
      values[50] = StringDecoder.decode("",1990157836 );
      values[51] = StringDecoder.decode("",-878727257 );
      values[52] = StringDecoder.decode("",-2072153576 );
      values[53] = StringDecoder.decode("",1837797531 );
      values[54] = StringDecoder.decode("",514672170 );
      values[55] = StringDecoder.decode("",-207607096 );
      values[56] = StringDecoder.decode("",1131795976 );
      values[57] = StringDecoder.decode("",-227630440 );
      values[58] = StringDecoder.decode("",-1281438149 );
      values[59] = StringDecoder.decode("",1030716006 );
      values[60] = StringDecoder.decode("",-486362707 );
      values[61] = StringDecoder.decode("",349265141 );
      values[62] = StringDecoder.decode("",-1043032131 );
      values[63] = StringDecoder.decode("",463092233 );
      values[64] = StringDecoder.decode("",1643274827 );
      values[65] = StringDecoder.decode("",-2001582898 );
      strings4 = values;
   }

   static {
      initStrings4();
   }
}
