/*
 * Builds a Query for a Table from an identity key and a column definition whose middle part
 * depends on the configured driver name. apply casts its argument to Table and hands it to
 * resolve. The strings array is filled in the static initializer, so it is ready before any
 * resolve call.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class AddColumnForDriverQuery extends AbstractRecord implements ValueMapper {
    protected final TableBuilder tableBuilder;
    private static String[] strings;

    static {
        initStrings();
    }

    public final Query resolve(@NotNull Table type) {
        String key = Query.identity(strings[0] + type);
        String base = strings[1];
        String suffix = strings[2] + UnsignedByte.toUnsignedString(UnsignedByte.MINUS_ONE);
        String driverName = this.tableBuilder.getSettings().getDriverName();

        String definition;
        // Either of two driver names takes the fixed strings[5] form. Any other name gets the
        // settings' column type spliced between strings[6] and strings[7]. A null driver name
        // would throw here, since equals is called on it.
        if (driverName.equals(strings[3]) || driverName.equals(strings[4])) {
            definition = base + strings[5] + suffix;
        } else {
            definition = base + strings[6] + this.tableBuilder.getSettings().getColumnType() + strings[7] + suffix;
        }
        return Query.of(Query.appendWithSpace(key, definition));
    }

    AddColumnForDriverQuery(TableBuilder tableBuilder) {
        super(1);
        this.tableBuilder = tableBuilder;
    }

    @Override
    public Object apply(Object o) {
        return this.resolve((Table) o);
    }

    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1835112393),
                StringDecoder.decode("", -1083880483),
                StringDecoder.decode("", -350368692),
                StringDecoder.decode("", 1549398685),
                StringDecoder.decode("", 1542600577),
                StringDecoder.decode("", 1833786363),
                StringDecoder.decode("", -1861943512),
                StringDecoder.decode("", -1846847083)};
    }
}
