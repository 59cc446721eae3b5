/*
 * Maps a Table to two Query objects built from decoded fragments joined to the table's string
 * form, reading the owner's settings again on each call.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class RequestBuilder extends AbstractRecord implements ValueMapper {
    protected final TableBuilder owner;

    private static String[] strings;

    @NotNull
    public final Query[] buildRequests(@NotNull Table punishmentType) {
        Query[] requests = new Query[2];

        String column = Query.identity(strings[0] + punishmentType);
        String prefix = strings[1];
        int length = 32;
        String suffix = strings[2];
        String options = owner.getSettings().getCollation();

        // The column type text depends on the dialect: when the driver name is reported as MySQL
        // the owner's collation goes in before the suffix, otherwise it is left out; both forms
        // place the length 32 before the closing parenthesis, so the text reads prefix, fragment,
        // "32)", then collation if any, then suffix.
        requests[0] = Query.of(Query.appendWithSpace(
                column,
                (CharSequence) (SqlDatabase.dialect.isMySql(owner.getSettings().getDriverName()) ? prefix + strings[3] + length + ')' + options + suffix : prefix + strings[4] + length + ')' + suffix)));
        // The second query does not depend on the settings: an identity from another fragment plus
        // the table, then two fixed fragments appended.
        requests[1] = Query.of(Query.appendDelimited(Query.appendPart(
                Query.identity(strings[5] + punishmentType),
                strings[6]), strings[7]));

        return requests;
    }

    RequestBuilder(TableBuilder owner) {
        super(1);
        this.owner = owner;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 262301998), StringDecoder.decode("", -1357189873), StringDecoder.decode("", -1164994387), StringDecoder.decode("", -1983840839), StringDecoder.decode("", 1870288111), StringDecoder.decode("", 1440238187), StringDecoder.decode("", -1222675490),
                StringDecoder.decode("", 1115355383)};
    }

    public Object apply(Object input) {
        return buildRequests((Table) input);
    }

    static {
        initStrings();
    }
}
