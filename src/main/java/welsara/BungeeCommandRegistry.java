/*
 * Registers and routes proxy commands. execute wraps each loaded command, plus a fixed list of
 * alias commands, into BungeeCommand objects with per-name alias arrays and hands them to the
 * proxy's plugin manager. When a command fires, invoke passes it to dispatch, which drops blank
 * arguments, resolves the label through the inherited lookup, checks permission and schedules a
 * CommandTask with runAsync, using a fallback entry when no command matches. suggest gates tab
 * completion behind a permission, and createHandlers prunes the inherited handler set. Every
 * method reads the static strings table, which is filled when the class initializes.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Marks the class for platform type 1; get, getLoaded and the plugin field come from
 * AbstractRegistry, as do the execute and createHandlers overridden below.
 */
@PlatformOnly(type = 1)
final class BungeeCommandRegistry extends AbstractRegistry {
    /**
     * Every use in this class reads an entry by fixed position, up to index 125, so the order of
     * entries must be kept.
     */
    private static String[] strings;
    /**
     * Makes one StringDecoder.a call per entry, in array order; inserting or removing an entry
     * shifts every later index and changes what each call site below reads.
     */
    private static final void initStrings() {
        strings = new String[]{StringDecoder.a("", 1699414731), StringDecoder.a("", 399437854), StringDecoder.a("", -1817915836), StringDecoder.a("", -988199133), StringDecoder.a("", 1110491985), StringDecoder.a("", 508859091), StringDecoder.a("", 1453105929), StringDecoder.a("", -754899925), StringDecoder.a("", 113197090), StringDecoder.a("", 338152975), StringDecoder.a("", 41372299), StringDecoder.a("", -1324047524), StringDecoder.a("", 70907147), StringDecoder.a("", 572881276), StringDecoder.a("", 1111808992), StringDecoder.a("", -930941282), StringDecoder.a("", -1092574662), StringDecoder.a("", -1840278902), StringDecoder.a("", 903656198), StringDecoder.a("", -1931182917), StringDecoder.a("", 1722229353), StringDecoder.a("", 1577887037), StringDecoder.a("", 1807602541), StringDecoder.a("", 1537140924), StringDecoder.a("", 1165905477), StringDecoder.a("", -716081540), StringDecoder.a("", -1373875585), StringDecoder.a("", 842601381), StringDecoder.a("", 1785338067), StringDecoder.a("", 1794060625), StringDecoder.a("", -2098870623), StringDecoder.a("", -352684115), StringDecoder.a("", 1215994588), StringDecoder.a("", 895414631), StringDecoder.a("", -1123301327), StringDecoder.a("", 649703659), StringDecoder.a("", 976888077), StringDecoder.a("", -50517691), StringDecoder.a("", 162565353), StringDecoder.a("", 564399488), StringDecoder.a("", -681800880), StringDecoder.a("", -594280329), StringDecoder.a("", 632150316), StringDecoder.a("", 811893933), StringDecoder.a("", -302855670), StringDecoder.a("", 1036598742), StringDecoder.a("", 1877347387), StringDecoder.a("", 1180883686), StringDecoder.a("", 2053932670), StringDecoder.a("", -1251370198), StringDecoder.a("", 904114701), StringDecoder.a("", 1329985268), StringDecoder.a("", -1675990849), StringDecoder.a("", -1257374364), StringDecoder.a("", 1681905485), StringDecoder.a("", -541703583), StringDecoder.a("", 409180128), StringDecoder.a("", 1856906621), StringDecoder.a("", -1063821164), StringDecoder.a("", 2039502518), StringDecoder.a("", -36768789), StringDecoder.a("", -452214544), StringDecoder.a("", 552643822), StringDecoder.a("", -1291882859), StringDecoder.a("", -214211841), StringDecoder.a("", -648895799), StringDecoder.a("", 149084586), StringDecoder.a("", 455300095), StringDecoder.a("", 280417110), StringDecoder.a("", -1727855278), StringDecoder.a("", -854398630), StringDecoder.a("", 1299785817), StringDecoder.a("", -1338445977), StringDecoder.a("", 1741565860), StringDecoder.a("", -763265163), StringDecoder.a("", 1767893428), StringDecoder.a("", 1842359086), StringDecoder.a("", -149889505), StringDecoder.a("", 1360824318), StringDecoder.a("", -1474339680), StringDecoder.a("", 2078606205), StringDecoder.a("", -1492152437), StringDecoder.a("", -2026740519), StringDecoder.a("", -1408650416), StringDecoder.a("", 2116699201), StringDecoder.a("", 422158121), StringDecoder.a("", -577991842), StringDecoder.a("", 1476124638), StringDecoder.a("", -571465477), StringDecoder.a("", -1847697791), StringDecoder.a("", 191281792), StringDecoder.a("", 282520977), StringDecoder.a("", -190057616), StringDecoder.a("", -1096482988), StringDecoder.a("", -649938265), StringDecoder.a("", -1346165677), StringDecoder.a("", -1136239868), StringDecoder.a("", 2079728024), StringDecoder.a("", -1766229318), StringDecoder.a("", 2061402928), StringDecoder.a("", 683505176), StringDecoder.a("", -1149281439), StringDecoder.a("", 1193786206), StringDecoder.a("", 705105526), StringDecoder.a("", -408990979), StringDecoder.a("", -1269368847), StringDecoder.a("", 521818436), StringDecoder.a("", 273067429), StringDecoder.a("", 2115091093), StringDecoder.a("", -763686515), StringDecoder.a("", 905238031), StringDecoder.a("", 179334877), StringDecoder.a("", -435145750), StringDecoder.a("", -544313249), StringDecoder.a("", -13265506), StringDecoder.a("", 408648477), StringDecoder.a("", 991868434), StringDecoder.a("", -660893626), StringDecoder.a("", 1815153757), StringDecoder.a("", 1890780756), StringDecoder.a("", 1814531182), StringDecoder.a("", 614068347), StringDecoder.a("", -279214619), StringDecoder.a("", 470009759), StringDecoder.a("", 198098968), StringDecoder.a("", -115989697)};
    }

    static {
        // Runs once during class initialization, so the table is filled before the constructor or
        // any method reads it.
        BungeeCommandRegistry.initStrings();
    }

    public BungeeCommandRegistry(@NotNull HostPlugin plugin) {
        super(plugin);
    }

    /**
     * A null command name fails the precondition before dispatch is reached; otherwise the name
     * and the raw arguments are passed on unchanged.
     */
    @Override
    public void invoke(@NotNull RegisteredCommand command, @NotNull Sender sender, @NotNull String[] args) {
        String name = command.getName();
        Preconditions.checkNotNullWithMessage(name, strings[2]);
        this.dispatch(sender, name, args);
    }

    /**
     * Works in a fixed order: drop blank arguments, cut the label from name, then run either the
     * matched command after its permission check or the fallback entry. If neither exists,
     * throwUnsupported ends the call.
     */
    @Override
    public void dispatch(@NotNull Sender sender, @NotNull String name, @NotNull String[] args) {
        // blank arguments are dropped before the subcommand runs
        boolean noBlankArguments = true;
        // This first pass only looks for a blank argument, so when none is found the caller's
        // array is reused and no copy is made.
        for (String argument : args) {
            if (StringFunctions.isBlank(argument)) {
                noBlankArguments = false;
                break;
            }
        }
        String[] arguments;
        if (noBlankArguments) {
            arguments = args;
        } else {
            // Keeps the original order; for three arguments where only the second is blank, the
            // result holds the first and third, and an all-blank input gives an empty array.
            Collection<String> nonBlank = new ArrayList<>();
            for (String argument : args) {
                if (!StringFunctions.isBlank(argument)) {
                    nonBlank.add(argument);
                }
            }
            arguments = nonBlank.toArray(new String[0]);
        }
        // The label is the part of name that StringFunctions.substringAfter returns for the
        // separator in strings[4]; the same label is used for the lookup and is passed to
        // CommandTask.
        String label = StringFunctions.substringAfter(name, strings[4], null, 2, null);
        BaseCommand baseCommand = (BaseCommand) this.get(label);
        if (baseCommand != null) {
            String permission = baseCommand.getPermission();
            // A null permission leaves the command open to every sender; a sender without a
            // non-null permission gets the no-permission message and nothing is scheduled.
            if (permission != null && !sender.hasPermission(permission)) {
                BaseTask.messageSender.sendMessage(sender, Messages.NO_PERMISSION);
                return;
            }
            // A matched command receives the blank-filtered arguments, not the normalized ones
            // built below.
            this.plugin.runAsync(new CommandTask(sender, arguments, baseCommand, label));
            return;
        }
        // Only unmatched labels have their arguments normalized through CommandHelper with the
        // shared tab completer, and the original label is still passed to the fallback task.
        String[] normalizedArgs = CommandHelper.normalizeArguments(BaseCommand.tabCompleter, label, arguments);
        // The fallback is looked up under a fixed key and, unlike a matched command, runs with no
        // permission check here.
        BaseCommand fallback = (BaseCommand) this.get(strings[5]);
        if (fallback != null) {
            this.plugin.runAsync(new CommandTask(sender, normalizedArgs, fallback, label));
            return;
        }
        ThrowUtils.throwUnsupported();
        // throwUnsupported never returns normally
        throw null;
    }

    /**
     * Starts the ErrorHandler service, runs the inherited execute, registers this registry with
     * the host, then registers every loaded command and then each alias command with the proxy.
     */
    @Override
    public void execute() {
        ((ErrorHandler) this.plugin.getService(ErrorHandler.class)).start();
        super.execute();
        HostPlugin owner = this.plugin;
        Preconditions.checkNotNullWithMessage(owner, strings[6]);
        owner.register(this);
        Collection collection = this.getLoaded();
        Preconditions.checkNotNullWithMessage(collection, strings[7]);
        // The list is sized from the collection through collectionSizeOrDefault, with 10 as the
        // default, and every loaded command is wrapped before any of them is registered.
        List<RegisteredCommand> wrapped = new ArrayList<>(CollectionUtils.collectionSizeOrDefault((Iterable) collection, 10));
        for (RegisteredCommand command : (Iterable<RegisteredCommand>) collection) {
            HostPlugin host = this.plugin;
            Preconditions.checkNotNullWithMessage(host, strings[8]);
            String permission = command.getPermission();
            String name = command.getName();
            Preconditions.checkNotNullWithMessage(name, strings[9]);
            String[] aliases;
            // Three names get fixed alias sets of five, two and two entries; any other name gets
            // one alias, strings[22] followed by the name.
            if (name.equals(strings[10])) {
                aliases = new String[]{strings[13], strings[14], strings[15], strings[16], strings[17]};
            } else if (name.equals(strings[11])) {
                aliases = new String[]{strings[20], strings[21]};
            } else if (name.equals(strings[12])) {
                aliases = new String[]{strings[18], strings[19]};
            } else {
                aliases = new String[]{strings[22] + name};
            }
            // Arrays.copyOf gives each BungeeCommand its own copy of the alias array.
            wrapped.add(new BungeeCommand(command, permission, host, Arrays.copyOf(aliases, aliases.length)));
        }
        // Registration starts only after the loop above ends, so a failed precondition there stops
        // before any loaded command reaches the proxy.
        for (RegisteredCommand command : wrapped) {
            this.register(command);
        }
        // Fourteen fixed names each become an AliasCommand that forwards to this registry,
        // targeting strings[37] followed by a suffix.
        for (String aliasName : new String[]{strings[23], strings[24], strings[25], strings[26], strings[27], strings[28], strings[29], strings[30], strings[31], strings[32], strings[33], strings[34], strings[35], strings[36]}) {
            StringBuilder stringBuilder = new StringBuilder().append(strings[37]);
            String suffix;
            // Eight names map to one of five suffixes, and some suffixes are shared; any name
            // outside those eight is used as its own suffix.
            if (aliasName.equals(strings[38])) {
                suffix = strings[50];
            } else if (aliasName.equals(strings[42])) {
                suffix = strings[49];
            } else if (aliasName.equals(strings[43])) {
                suffix = strings[47];
            } else if (aliasName.equals(strings[40])) {
                suffix = strings[48];
            } else if (aliasName.equals(strings[41])) {
                suffix = strings[50];
            } else if (aliasName.equals(strings[39])) {
                suffix = strings[46];
            } else if (aliasName.equals(strings[44])) {
                suffix = strings[49];
            } else if (aliasName.equals(strings[45])) {
                suffix = strings[50];
            } else {
                suffix = aliasName;
            }
            String prefixed = stringBuilder.append(suffix).toString();
            // Each alias command goes through the same alias selection as the loaded commands,
            // with its own table indices, and is registered at once rather than collected first.
            RegisteredCommand command = new AliasCommand(aliasName, prefixed, this);
            HostPlugin host = this.plugin;
            Preconditions.checkNotNullWithMessage(host, strings[51]);
            String permission = command.getPermission();
            String name = command.getName();
            Preconditions.checkNotNullWithMessage(name, strings[52]);
            String[] aliases;
            if (name.equals(strings[53])) {
                aliases = new String[]{strings[56], strings[57], strings[58], strings[59], strings[60]};
            } else if (name.equals(strings[54])) {
                aliases = new String[]{strings[63], strings[64]};
            } else if (name.equals(strings[55])) {
                aliases = new String[]{strings[61], strings[62]};
            } else {
                aliases = new String[]{strings[65] + name};
            }
            this.register(new BungeeCommand(command, permission, host, Arrays.copyOf(aliases, aliases.length)));
        }
    }

    /**
     * Only BungeeCommand instances reach the proxy's plugin manager; any other type, and null, is
     * ignored without error. The plugin is cast to BungeePlugin, so for a BungeeCommand a host of
     * another type throws ClassCastException.
     */
    @Override
    public void register(@Nullable RegisteredCommand command) {
        if (command instanceof BungeeCommand) {
            BungeePlugin owner = (BungeePlugin) this.plugin;
            owner.getProxy().getPluginManager().registerCommand(owner, (BungeeCommand) command);
        }
    }

    /**
     * Completions come only when at least one argument is present and the sender holds the
     * permission in strings[124]; otherwise CollectionUtils supplies an empty list. A null command
     * is passed to the completer unchanged.
     */
    @Override
    public List suggest(@Nullable RegisteredCommand command, @NotNull String name, @NotNull Sender sender, @NotNull String[] args) {
        if (args.length != 0 && sender.hasPermission(strings[124])) {
            HostPlugin owner = this.plugin;
            Preconditions.checkNotNullWithMessage(owner, strings[125]);
            return BaseCommand.tabCompleter.complete(command, name, owner, args);
        }
        return CollectionUtils.emptyList();
    }

    /**
     * Takes the inherited handler collection and removes in place every element that
     * NamedCommandFilter.INSTANCE accepts, then returns that same collection.
     */
    @Override
    public Collection createHandlers() {
        Collection collection = super.createHandlers();
        collection.removeIf((Predicate) NamedCommandFilter.INSTANCE);
        Preconditions.checkNotNullWithMessage(collection, strings[1]);
        return collection;
    }
}
