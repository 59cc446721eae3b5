/*
 * Static integer helpers for clamping into a closed range, min and max, and building descending
 * and end-exclusive ranges. The text for the clamp error comes from an array that the static
 * initializer fills once, before any method can run.
 */
package welsara;

class IntMath extends BaseUtil {
    private static String[] decodedStrings;

    static {
        initStrings();
    }

    public static final int clamp(int value, int minimumValue, int maximumValue) {
        // The bounds are inclusive: clamp(12, 0, 10) gives 10, clamp(-3, 0, 10) gives 0 and
        // clamp(5, 0, 10) gives 5. Equal bounds are allowed and pin every value to that bound.
        if (minimumValue <= maximumValue) {
            if (value < minimumValue) {
                return minimumValue;
            }
            return value > maximumValue ? maximumValue : value;
        }
        // Reversed bounds such as clamp(5, 10, 0) are rejected rather than swapped, and the
        // message embeds both bounds between fragments from the decoded array.
        throw new IllegalArgumentException(decodedStrings[62] + maximumValue + decodedStrings[63] + minimumValue + '.');
    }

    /**
     * Thin wrappers over Math.min and Math.max with identical results.
     */
    public static final int min(int a, int b) {
        return Math.min(a, b);
    }

    public static final int max(int a, int b) {
        return Math.max(a, b);
    }

    /**
     * Builds a progression with a fixed step of -1 and passes both bounds through unchanged, with
     * from first.
     */
    public static final IntProgression downTo(int from, int to) {
        return new IntProgression(from, to, -1);
    }

    public static final IntRange openRange(int from, int to) {
        // Turns the exclusive upper bound into an inclusive one by subtracting 1, so openRange(0,
        // 5) becomes IntRange(0, 4). When to is Integer.MIN_VALUE, to - 1 would wrap to
        // Integer.MAX_VALUE and give a huge range, so the shared empty range is returned instead.
        return to <= Integer.MIN_VALUE ? IntRange.EMPTY_SUPPLIER.get() : new IntRange(from, to - 1);
    }

    /**
     * Runs once from the static block, and clamp reads entries 62 and 63, so the array must hold
     * at least 64 entries.
     */
    private static final void initStrings() {
        decodedStrings = new String[]{StringDecoder.decode("", 811361701), StringDecoder.decode("", 1711842089), StringDecoder.decode("", -460275536), StringDecoder.decode("", 1306014188), StringDecoder.decode("", -246603386), StringDecoder.decode("", -1710643339), StringDecoder.decode("", 1450676885), StringDecoder.decode("", 301787602), StringDecoder.decode("", -478503618), StringDecoder.decode("", 3297162), StringDecoder.decode("", 1031053594), StringDecoder.decode("", 1470875857), StringDecoder.decode("", 46756412), StringDecoder.decode("", -2033347573), StringDecoder.decode("", 886537633), StringDecoder.decode("", 1601747535), StringDecoder.decode("", 48332784), StringDecoder.decode("", 1698426720), StringDecoder.decode("", -1446939240), StringDecoder.decode("", 1404097924), StringDecoder.decode("", 1668987933), StringDecoder.decode("", -1018319782), StringDecoder.decode("", -366482777), StringDecoder.decode("", -1451114293), StringDecoder.decode("", -940513166), StringDecoder.decode("", -544479914), StringDecoder.decode("", -157786682), StringDecoder.decode("", -1947554932), StringDecoder.decode("", -1443532462), StringDecoder.decode("", 1942494923), StringDecoder.decode("", 1357459543), StringDecoder.decode("", -1266471736), StringDecoder.decode("", 1998653492), StringDecoder.decode("", -695960354), StringDecoder.decode("", -1915895568), StringDecoder.decode("", 1379188349), StringDecoder.decode("", 1648742578), StringDecoder.decode("", -7400400), StringDecoder.decode("", 1246534835), StringDecoder.decode("", 1677712679), StringDecoder.decode("", -672217674), StringDecoder.decode("", -782129846), StringDecoder.decode("", -1994034699), StringDecoder.decode("", 659224604), StringDecoder.decode("", -233678488), StringDecoder.decode("", 116502312), StringDecoder.decode("", 901259569), StringDecoder.decode("", -242102538), StringDecoder.decode("", -1179937554), StringDecoder.decode("", 960897466), StringDecoder.decode("", 169784901), StringDecoder.decode("", -2127497810), StringDecoder.decode("", -1412599965), StringDecoder.decode("", -276991504), StringDecoder.decode("", 1577244194), StringDecoder.decode("", -1227515297), StringDecoder.decode("", -981082722), StringDecoder.decode("", -1883045532), StringDecoder.decode("", 1557322990), StringDecoder.decode("", 508365461), StringDecoder.decode("", 229409853), StringDecoder.decode("", 1506014030), StringDecoder.decode("", -1136601623), StringDecoder.decode("", -1025362826), StringDecoder.decode("", 1943549593), StringDecoder.decode("", 1859331061), StringDecoder.decode("", -766982096), StringDecoder.decode("", 701948324), StringDecoder.decode("", -819383979), StringDecoder.decode("", 2059992165), StringDecoder.decode("", -646709277), StringDecoder.decode("", 1527810536), StringDecoder.decode("", -1480764342), StringDecoder.decode("", -1349972880), StringDecoder.decode("", -616862057), StringDecoder.decode("", 1894230717), StringDecoder.decode("", 444343740), StringDecoder.decode("", -895811045), StringDecoder.decode("", -231346236), StringDecoder.decode("", -1611127786)};
    }
}
