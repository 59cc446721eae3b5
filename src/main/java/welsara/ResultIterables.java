/*
 * Turns an IteratorSource into an Iterable through one static entry point, after checking the
 * source against null with a message taken from a private table of strings. The table is a static
 * array that the class's static initializer fills once, when the class is first initialized, by
 * decoding each entry through StringDecoder. The iterate method only reads that table afterwards
 * and never changes it. Java runs a class's static initializer before any of its static methods
 * can run, so the table is always in place by the time iterate indexes into it.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

/**
 * An extended {@linkplain ListUtilsBase} class that wraps an
 * {@link IteratorSource} as an {@linkplain Iterable}.
 * @see IteratorSource
 * @see #iterate(IteratorSource)
 */
class ResultIterables extends ListUtilsBase {
	/**
	 * Returns an Iterable for the provided IteratorSource.
	 * @param source the source to iterate over
	 * @return iterable over the source
	 */
	public static final Iterable iterate(@NotNull 
	final IteratorSource source) {
		// The null check runs before anything is built, so a null source is stopped here rather
		// than reaching the ResultIterable constructor. The message argument is picked by
		// position, entry 304 of the table filled in initStrings. Reordering, adding or removing
		// entries in that array before position 304 would silently give this check a different
		// message, so the array order and this index must be changed together. The table is read
		// only when iterate is called, not when the class loads.
		Preconditions.requireNonNull(source, lookupStrings[304]);
		// Each call builds a fresh ResultIterable around the given source, so two calls with the
		// same source give two distinct Iterable objects. The result is returned with the raw
		// Iterable type, so callers get no element type from this method and must cast elements
		// themselves. How iteration over the source proceeds, and whether the source may be
		// iterated more than once, is up to ResultIterable and IteratorSource, not this method.
		return new ResultIterable(source);
	}

	/**
	 * Holds the strings that the class's methods look up by position, such as the message used in
	 * iterate. The declaration has no initializer of its own, and it sits above the static block.
	 * Because Java runs field initializers and static blocks in the order they appear in the
	 * source, nothing runs after initStrings to reset the field. Adding an initializer here, or
	 * moving this declaration below the static block, would change when the field is set and could
	 * leave it empty or overwritten.
	 */
	private static String[] lookupStrings;
	static {
		// Runs once per class loader, when the class is first initialized, so the decoding cost is
		// paid a single time rather than on every call to iterate. Because Java always completes a
		// class's static initialization before any of its static methods run, iterate can read
		// lookupStrings without checking for null. If this call throws, the class fails to
		// initialize, and any later use of the class also fails.
		initStrings();
	}

	/**
	 * Decodes the string table used by this class.
	 */
	private static final void initStrings() {
		// Builds the whole table in a local array, one StringDecoder.decode call per entry, each
		// given a string argument and an int key. The position of each call in this list is the
		// index callers use to look the result up, as iterate does with 304, so entries must keep
		// their order. Every decode runs eagerly here, including entries that the methods of this
		// class never read.
		String[] copyOfRange = new String[] { StringDecoder.decode("", -1318416874), StringDecoder.decode("", -89518932),
				StringDecoder.decode("", 138226091), StringDecoder.decode("", -2767441), StringDecoder.decode("", -417332850), StringDecoder.decode("", -1676939130),
				StringDecoder.decode("", 480525541), StringDecoder.decode("", -1578203796), StringDecoder.decode("", 164110384), StringDecoder.decode("", -1591451085),
				StringDecoder.decode("", -1564097979), StringDecoder.decode("", -327185923), StringDecoder.decode("", -1501107614), StringDecoder.decode("", -733189403),
				StringDecoder.decode("", 99901325), StringDecoder.decode("", -162521307), StringDecoder.decode("", 144193425), StringDecoder.decode("", -1349786786),
				StringDecoder.decode("", 1214658364), StringDecoder.decode("", 811864746), StringDecoder.decode("", -2100297913), StringDecoder.decode("", 1682120362),
				StringDecoder.decode("", -356252840), StringDecoder.decode("", 250272484), StringDecoder.decode("", 661965691), StringDecoder.decode("", 747364525),
				StringDecoder.decode("", -1354498163), StringDecoder.decode("", 201179384), StringDecoder.decode("", -550346336), StringDecoder.decode("", 2021151398),
				StringDecoder.decode("", 790084156), StringDecoder.decode("", 840115343), StringDecoder.decode("", -957147336), StringDecoder.decode("", -1083074625),
				StringDecoder.decode("", -2062779127), StringDecoder.decode("", -1469744770), StringDecoder.decode("", -768531705), StringDecoder.decode("", -1761581484),
				StringDecoder.decode("", -770488094), StringDecoder.decode("", 248224252), StringDecoder.decode("", -1035552842), StringDecoder.decode("", 2059329302),
				StringDecoder.decode("", -265788494), StringDecoder.decode("", 482095774), StringDecoder.decode("", 932639306), StringDecoder.decode("", -358547242),
				StringDecoder.decode("", -1993624602), StringDecoder.decode("", 64523635), StringDecoder.decode("", 1163872612), StringDecoder.decode("", 1342901901),
				StringDecoder.decode("", -2087242210), StringDecoder.decode("", 789943251), StringDecoder.decode("", 2096827347), StringDecoder.decode("", -595977210),
				StringDecoder.decode("", 1677757964), StringDecoder.decode("", -1014699093), StringDecoder.decode("", 632608134), StringDecoder.decode("", -1001640581),
				StringDecoder.decode("", 1803125681), StringDecoder.decode("", 1501745545), StringDecoder.decode("", -1887724027), StringDecoder.decode("", 1154588768),
				StringDecoder.decode("", -1901215302), StringDecoder.decode("", 1883383734), StringDecoder.decode("", 2017518829), StringDecoder.decode("", 2026315847),
				StringDecoder.decode("", -1238100756), StringDecoder.decode("", 142681608), StringDecoder.decode("", -30002935), StringDecoder.decode("", -1020439931),
				StringDecoder.decode("", 1684878207), StringDecoder.decode("", -1012334605), StringDecoder.decode("", -576165810), StringDecoder.decode("", 667938936),
				StringDecoder.decode("", -1024463562), StringDecoder.decode("", 2016069539), StringDecoder.decode("", 670000130), StringDecoder.decode("", 2009102686),
				StringDecoder.decode("", -1866569834), StringDecoder.decode("", -1871045354), StringDecoder.decode("", 518321130), StringDecoder.decode("", -474237057),
				StringDecoder.decode("", -966091885), StringDecoder.decode("", 488755608), StringDecoder.decode("", 1186959309), StringDecoder.decode("", 315432409),
				StringDecoder.decode("", 89000592), StringDecoder.decode("", 632565771), StringDecoder.decode("", 1066253609), StringDecoder.decode("", -953088327),
				StringDecoder.decode("", 320221570), StringDecoder.decode("", -2120576702), StringDecoder.decode("", -959168921), StringDecoder.decode("", 830440742),
				StringDecoder.decode("", -1724613161), StringDecoder.decode("", -1725689573), StringDecoder.decode("", 1881283637), StringDecoder.decode("", -1070219245),
				StringDecoder.decode("", 1532361633), StringDecoder.decode("", -100513910), StringDecoder.decode("", -363881259), StringDecoder.decode("", 1213603802),
				StringDecoder.decode("", 595867702), StringDecoder.decode("", 865866735), StringDecoder.decode("", -876929889), StringDecoder.decode("", -1473648577),
				StringDecoder.decode("", 1937566562), StringDecoder.decode("", 1478554728), StringDecoder.decode("", -1598313379), StringDecoder.decode("", -1683655406),
				StringDecoder.decode("", 2028107224), StringDecoder.decode("", -855169306), StringDecoder.decode("", -946414135), StringDecoder.decode("", 60773628),
				StringDecoder.decode("", 2028848415), StringDecoder.decode("", 1089739750), StringDecoder.decode("", -941524518), StringDecoder.decode("", 1253756046),
				StringDecoder.decode("", 735988526), StringDecoder.decode("", 1044146076), StringDecoder.decode("", -695913996), StringDecoder.decode("", -591289760),
				StringDecoder.decode("", 144185441), StringDecoder.decode("", -153052302), StringDecoder.decode("", -541583400), StringDecoder.decode("", -1856451859),
				StringDecoder.decode("", 737390321), StringDecoder.decode("", 1819086241), StringDecoder.decode("", 1575880098), StringDecoder.decode("", 1678648310),
				StringDecoder.decode("", -1568870035), StringDecoder.decode("", 285496899), StringDecoder.decode("", 657638985), StringDecoder.decode("", 894776653),
				StringDecoder.decode("", 426402865), StringDecoder.decode("", -906009453), StringDecoder.decode("", 565244711), StringDecoder.decode("", -1797886459),
				StringDecoder.decode("", 513219884), StringDecoder.decode("", -243885879), StringDecoder.decode("", -1106646397), StringDecoder.decode("", -849692991),
				StringDecoder.decode("", 1223851467), StringDecoder.decode("", 499920176), StringDecoder.decode("", 1012421478), StringDecoder.decode("", -530433882),
				StringDecoder.decode("", -1658122227), StringDecoder.decode("", -1983726616), StringDecoder.decode("", -1571900047), StringDecoder.decode("", 1871231236),
				StringDecoder.decode("", 1997204644), StringDecoder.decode("", -1587207681), StringDecoder.decode("", 1376590088), StringDecoder.decode("", 106361543),
				StringDecoder.decode("", -743404538), StringDecoder.decode("", 1124903347), StringDecoder.decode("", -35209347), StringDecoder.decode("", -650318084),
				StringDecoder.decode("", 1197918444), StringDecoder.decode("", -1249631694), StringDecoder.decode("", -127126234), StringDecoder.decode("", 794661802),
				StringDecoder.decode("", 1105276220), StringDecoder.decode("", 1349741033), StringDecoder.decode("", 1170117702), StringDecoder.decode("", 59777625),
				StringDecoder.decode("", -1924713563), StringDecoder.decode("", -1673636740), StringDecoder.decode("", 1836011063), StringDecoder.decode("", -21782166),
				StringDecoder.decode("", 1967849849), StringDecoder.decode("", 1360224661), StringDecoder.decode("", 1245879314), StringDecoder.decode("", -2037807298),
				StringDecoder.decode("", -713403642), StringDecoder.decode("", -1027357946), StringDecoder.decode("", -1235280656), StringDecoder.decode("", 273735178),
				StringDecoder.decode("", -1037545341), StringDecoder.decode("", -342100376), StringDecoder.decode("", 2109798584), StringDecoder.decode("", 1262043202),
				StringDecoder.decode("", 1716638661), StringDecoder.decode("", -563519061), StringDecoder.decode("", -1111627764), StringDecoder.decode("", 259031934),
				StringDecoder.decode("", 2097314753), StringDecoder.decode("", -17860933), StringDecoder.decode("", 2104501824), StringDecoder.decode("", 853575775),
				StringDecoder.decode("", -1653133599), StringDecoder.decode("", 408508058), StringDecoder.decode("", -2129362539), StringDecoder.decode("", -1988201728),
				StringDecoder.decode("", 1289115894), StringDecoder.decode("", 504643463), StringDecoder.decode("", -1373285649), StringDecoder.decode("", -553769326),
				StringDecoder.decode("", 1679388665), StringDecoder.decode("", 2136011578), StringDecoder.decode("", 1367563127), StringDecoder.decode("", 1468844059),
				StringDecoder.decode("", -1059058475), StringDecoder.decode("", -1895193977), StringDecoder.decode("", 1766680768), StringDecoder.decode("", 124723344),
				StringDecoder.decode("", 1696275059), StringDecoder.decode("", 1548138711), StringDecoder.decode("", -1680716627), StringDecoder.decode("", -536089581),
				StringDecoder.decode("", 674144353), StringDecoder.decode("", 238885410), StringDecoder.decode("", -283586232), StringDecoder.decode("", -836550547),
				StringDecoder.decode("", 1755057222), StringDecoder.decode("", 2093415050), StringDecoder.decode("", -937031162), StringDecoder.decode("", 730982349),
				StringDecoder.decode("", -1803731326), StringDecoder.decode("", -736415710), StringDecoder.decode("", -1177614299), StringDecoder.decode("", -1221884765),
				StringDecoder.decode("", 1683258338), StringDecoder.decode("", 1311571923), StringDecoder.decode("", -1627910108), StringDecoder.decode("", 773897899),
				StringDecoder.decode("", -681110324), StringDecoder.decode("", 1716317993), StringDecoder.decode("", 2074002292), StringDecoder.decode("", 1338502924),
				StringDecoder.decode("", 706590758), StringDecoder.decode("", -1349359316), StringDecoder.decode("", 1873740452), StringDecoder.decode("", -1812496942),
				StringDecoder.decode("", -1572491898), StringDecoder.decode("", 2127058315), StringDecoder.decode("", 943919618), StringDecoder.decode("", -852655028),
				StringDecoder.decode("", 1480969654), StringDecoder.decode("", -454350814), StringDecoder.decode("", 1195480991), StringDecoder.decode("", -747316348),
				StringDecoder.decode("", 182839699), StringDecoder.decode("", -1660362105), StringDecoder.decode("", 1023019310), StringDecoder.decode("", 705316334),
				StringDecoder.decode("", 167465422), StringDecoder.decode("", -1714184936), StringDecoder.decode("", -569872999), StringDecoder.decode("", 1866336346),
				StringDecoder.decode("", -254066726), StringDecoder.decode("", -1001732399), StringDecoder.decode("", -990017418), StringDecoder.decode("", -1525046078),
				StringDecoder.decode("", 921220962), StringDecoder.decode("", -1037900833), StringDecoder.decode("", -438688792), StringDecoder.decode("", 179886900),
				StringDecoder.decode("", -1078197705), StringDecoder.decode("", 520067024), StringDecoder.decode("", 1688429543), StringDecoder.decode("", -2104133236),
				StringDecoder.decode("", -1746390155), StringDecoder.decode("", -811539825), StringDecoder.decode("", -591901101), StringDecoder.decode("", -608324386),
				StringDecoder.decode("", -1683277731), StringDecoder.decode("", -1488988292), StringDecoder.decode("", 1532195325), StringDecoder.decode("", 1561296556),
				StringDecoder.decode("", -926191478), StringDecoder.decode("", -1288994032), StringDecoder.decode("", 786243109), StringDecoder.decode("", -912232346),
				StringDecoder.decode("", 316674610), StringDecoder.decode("", 487412630), StringDecoder.decode("", 345326480), StringDecoder.decode("", -99559936),
				StringDecoder.decode("", 652569929), StringDecoder.decode("", -2034146397), StringDecoder.decode("", 353208746), StringDecoder.decode("", 434975467),
				StringDecoder.decode("", -147362320), StringDecoder.decode("", 933036623), StringDecoder.decode("", -103808769), StringDecoder.decode("", 1598462239),
				StringDecoder.decode("", 1573579674), StringDecoder.decode("", -1945306199), StringDecoder.decode("", -1102683667), StringDecoder.decode("", -181195923),
				StringDecoder.decode("", -2031508109), StringDecoder.decode("", 221826224), StringDecoder.decode("", -1749697900), StringDecoder.decode("", 1723541024),
				StringDecoder.decode("", -1253610086), StringDecoder.decode("", 1685803438), StringDecoder.decode("", 512952280), StringDecoder.decode("", 630137581),
				StringDecoder.decode("", -634829927), StringDecoder.decode("", -94470381), StringDecoder.decode("", -159664642), StringDecoder.decode("", -1799267363),
				StringDecoder.decode("", 1812039188), StringDecoder.decode("", 444405995), StringDecoder.decode("", -1730832915), StringDecoder.decode("", 1811335101),
				StringDecoder.decode("", -1563892683), StringDecoder.decode("", 1695470837), StringDecoder.decode("", -1623525965), StringDecoder.decode("", 848405223),
				StringDecoder.decode("", 2088057299), StringDecoder.decode("", -1173092486), StringDecoder.decode("", -780206149), StringDecoder.decode("", -1654186592),
				StringDecoder.decode("", 393575544), StringDecoder.decode("", -1800207784), StringDecoder.decode("", -294122692) };
		// The field is assigned only after every decode call has returned, so code never sees a
		// table that is only partly filled. If any decode throws, this line is never reached, the
		// exception escapes the static initializer, and Java reports the failure as an
		// ExceptionInInitializerError. From then on, every later attempt to use the class in the
		// same class loader fails with NoClassDefFoundError instead of running with a missing
		// table.
		lookupStrings = copyOfRange;
	}
}
