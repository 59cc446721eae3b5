/*
 * Overrides XorShiftRandom.nextInt so it returns 4 for every bound, with the parent built from 0L,
 * 1 and null.
 */
package welsara;

final class FixedValueProvider extends XorShiftRandom {

    private final int getFixedValue() {
        return 4;
    }

    @Override
    public int nextInt(int bound) {
        return this.getFixedValue();
    }

    public FixedValueProvider() {
        super(0L, 1, null);
    }

}
