/*
 * Value class with final fields pairing a kind byte and name with an owning PunishmentKind, a
 * fallback ValueHolder and a list of ValueHolder items. getItem turns an index into an item, with
 * fallbacks for an empty list and for indexes past the end. equals and hashCode both cover all
 * five fields, so templates built from equal parts compare and hash alike.
 */
package welsara;

import java.util.List;

import org.jetbrains.annotations.Nullable;

final class PunishmentTemplate {
    /**
     * Compared and hashed as a signed byte but printed unsigned by toString.
     */
    private final byte kind;
    private final String name;
    private final PunishmentKind owner;
    private final ValueHolder fallback;
    private final List items;
    protected static final int NO_ITEM = -1;
    protected static final byte NO_KIND = -1;
    protected static final NoInstance NO_INSTANCE;
    private static String[] strings;

    static {
        initStrings();
        NO_INSTANCE = new NoInstance(null);
    }

    public final String getName() {
        return this.name;
    }

    public final List getItems() {
        return this.items;
    }

    @Override
    public String toString() {
        // The kind is printed as unsigned, so a stored byte of -1 appears as 255.
        return PunishmentTemplate.strings[0] + UnsignedByte.toUnsignedString(this.kind) + PunishmentTemplate.strings[1] + this.name + PunishmentTemplate.strings[2] + this.owner + PunishmentTemplate.strings[3] + this.fallback + PunishmentTemplate.strings[4] + this.items + PunishmentTemplate.strings[5];
    }

    /**
     * Public entry that only forwards to the private constructor; the ConstructorMarker argument
     * is ignored.
     */
    public PunishmentTemplate(byte kind, String name, PunishmentKind owner, ValueHolder fallback, List items, ConstructorMarker holder) {
        this(kind, name, owner, fallback, items);
    }

    private PunishmentTemplate(byte kind, String name, PunishmentKind owner, ValueHolder fallback, List items) {
        this.kind = kind;
        this.name = name;
        this.owner = owner;
        this.fallback = fallback;
        this.items = items;
    }

    public final PunishmentKind getOwner() {
        return this.owner;
    }

    // Falls back to the default when there are no items and to the last item past the end.
    public final ValueHolder getItem(int index) {
        ValueHolder item;
        // With items [a, b]: index 0 gives a, index 1 gives b, index 7 also gives b; with no items
        // every index gives the fallback.
        if (this.items.isEmpty()) {
            item = this.fallback;
        } else if (index >= this.items.size()) {
            item = (ValueHolder) this.items.get(CollectionUtils.lastIndex(this.items));
        } else {
            item = (ValueHolder) this.items.get(index);
        }

        return item;
    }

    @Override
    public int hashCode() {
        // Folds kind, name, owner, fallback and items in order, multiplying the running total by
        // 31 before each addition and adding 0 for a null field.
        int kindHash = Byte.hashCode(this.kind) * 31;
        String localName = this.name;
        int nameHash = (kindHash + (localName != null ? localName.hashCode() : 0)) * 31;
        PunishmentKind ownerLocal = this.owner;
        int ownerHash = (nameHash + (ownerLocal != null ? ownerLocal.hashCode() : 0)) * 31;
        ValueHolder fallbackValue = this.fallback;
        int fallbackHash = (ownerHash + (fallbackValue != null ? fallbackValue.hashCode() : 0)) * 31;
        List itemsList = this.items;
        return fallbackHash + (itemsList != null ? itemsList.hashCode() : 0);
    }

    public final byte getKind() {
        return this.kind;
    }

    public final ValueHolder getFallback() {
        return this.fallback;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same instance is equal at once; otherwise another PunishmentTemplate must match on
        // kind by == and on the other four fields by Preconditions.equal.
        if (this != other) {
            if (other instanceof PunishmentTemplate) {
                PunishmentTemplate node = (PunishmentTemplate) other;
                if (this.kind == node.kind && Preconditions.equal(this.name, node.name) && Preconditions.equal(this.owner, node.owner) && Preconditions.equal(this.fallback, node.fallback) && Preconditions.equal(this.items, node.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private static final void initStrings() {
        strings = new String[]{
                StringDecoder.decode("", 1080201253),
                StringDecoder.decode("", -1673936296),
                StringDecoder.decode("", 647803879),
                StringDecoder.decode("", 506158757),
                StringDecoder.decode("", -440619059),
                StringDecoder.decode("", -716703844)
        };
    }

}
