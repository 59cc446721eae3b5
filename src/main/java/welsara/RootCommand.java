/*
 * Routes command input for a plugin hosted on a Velocity proxy. It registers every loaded command
 * and a fixed set of alias commands with the proxy's command manager, then sends each invocation
 * to a matching command or to a fallback. execute() is the setup path: it starts the ErrorHandler
 * service, runs the parent setup, installs this object as the plugin's command manager, and wraps
 * each loaded command in a VelocityCommand with an alias list before passing it to register(). At
 * runtime, invoke() forwards to dispatch(), which drops blank arguments, picks the subcommand out
 * of the label, checks permission and submits a CommandTask to the plugin. All fixed text comes by
 * index from the static strings table, which is filled once when the class loads.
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
 * Builds on AbstractRegistry, whose plugin field and whose get, getLoaded and createHandlers
 * members every method here relies on.
 */
@PlatformOnly(type = 2)
final class RootCommand extends AbstractRegistry {

   /**
    * Decoded texts used by every method, addressed only by index, so the indices used elsewhere
    * must keep matching the order in which initStrings builds the array.
    */
   private static String[] strings;

   static {
      // Runs at class initialization, so the table is filled before any instance method or the
      // constructor reads from it.
      initStrings();
   }

   /**
    * Offers completions only when at least one argument has been typed and the sender holds the
    * permission at strings[153]. The work is handed to the shared BaseCommand.tabCompleter, with
    * the plugin as owner.
    */
   @Override
   public List suggest(@Nullable RegisteredCommand command, @NotNull String label, @NotNull Sender sender, @NotNull String[] args) {
      if (args.length != 0 && sender.hasPermission(strings[153])) {
         HostPlugin owner = this.plugin;
         // Passes the plugin reference through the not-null check with the message at strings[154]
         // before the completer receives it.
         Preconditions.checkNotNullWithMessage(owner, strings[154]);
         return BaseCommand.tabCompleter.complete(command, label, owner, args);
      }
      // An empty argument array (nothing typed yet) and a sender without the permission both end
      // here with no suggestions.
      return CollectionUtils.emptyList();
   }

   /**
    * Passes the plugin to AbstractRegistry; every other method reads it back through this.plugin.
    */
   public RootCommand(@NotNull HostPlugin plugin) {
      super(plugin);
   }

   /**
    * Resolves a label and its arguments to a BaseCommand and runs it through the plugin as a
    * CommandTask. A known subcommand gets the filtered arguments after a permission check. An
    * unknown subcommand goes, with normalized arguments, to the command registered under
    * strings[5].
    */
   @Override
   public void dispatch(@NotNull Sender sender, @NotNull String label, @NotNull String[] args) {
      // Blank arguments are dropped, but the array is only copied when one is present
      boolean noneBlank = true;
      // Stops at the first blank argument. When none is found, filtered is the caller's own array,
      // so the submitted task shares it rather than a copy.
      for (String arg : args) {
         if (StringFunctions.isBlank(arg)) {
            noneBlank = false;
            break;
         }
      }
      String[] filtered;
      if (noneBlank) {
         filtered = args;
      } else {
         // Keeps the non-blank arguments in their original order. For example, with args {"a", x,
         // "b"}, where only x is blank, filtered becomes {"a", "b"}.
         Collection<String> kept = new ArrayList<>();
         for (String arg : args) {
            if (!StringFunctions.isBlank(arg)) {
               kept.add(arg);
            }
         }
         filtered = kept.toArray(new String[0]);
      }

      // The subcommand key is the part of the label after the delimiter at strings[4]. It serves
      // both as the registry lookup key and as the label handed to the task.
      String subcommand = StringFunctions.substringAfter(label, strings[4], null, 2, null);
      BaseCommand command = (BaseCommand)this.get(subcommand);
      // A command with no permission set runs for any sender. A sender who lacks a set permission
      // receives NO_PERMISSION, and nothing is submitted.
      if (command != null) {
         String permission = command.getPermission();
         if (permission != null && !sender.hasPermission(permission)) {
            BaseTask.messageSender.sendMessage(sender, Messages.NO_PERMISSION);
            return;
         }

         // The command runs through plugin.submit rather than inline. It receives the blank-free
         // arguments unchanged, unlike the fallback path below.
         this.plugin.submit((Runnable)(new CommandTask(sender, filtered, command, subcommand)));
         return;
      }

      // Unknown subcommand: the arguments are rewritten by CommandHelper using the tab completer
      // and the unmatched key. The task still carries that key, so the catch-all command can see
      // what was typed.
      String[] normalized = CommandHelper.normalizeArguments(BaseCommand.tabCompleter, subcommand, filtered);
      BaseCommand fallback = (BaseCommand)this.get(strings[5]);
      if (fallback != null) {
         this.plugin.submit((Runnable)(new CommandTask(sender, normalized, fallback, subcommand)));
         return;
      }

      // Reached only when neither the subcommand nor the catch-all under strings[5] is registered.
      Preconditions.throwNpe();
      throw null;
   }

   /**
    * Removes, in place, every entry that NamedCommandFilter.INSTANCE accepts from the collection
    * the parent built, so this registry never handles those commands.
    */
   @Override
   public Collection createHandlers() {
      Collection commands = super.createHandlers();
      commands.removeIf((Predicate)NamedCommandFilter.INSTANCE);
      Preconditions.checkNotNullWithMessage(commands, strings[1]);
      return commands;
   }

   /**
    * Uses the command's own name as the label, so dispatch extracts the subcommand from that name.
    * The arguments pass through untouched.
    */
   @Override
   public void invoke(@NotNull RegisteredCommand command, @NotNull Sender sender, @NotNull String[] args) {
      String name = command.getName();
      Preconditions.checkNotNullWithMessage(name, strings[2]);
      this.dispatch(sender, name, args);
   }

   /**
    * Only VelocityCommand instances reach the proxy's command manager, under their name plus
    * aliases. A null or any other type is ignored without error, because instanceof is false for
    * both.
    */
   @Override
   public void register(@Nullable RegisteredCommand command) {
      if (command instanceof VelocityCommand) {
         ((VelocityPlugin)this.plugin).getProxy().getCommandManager().register(command.getName(), (VelocityCommand)command, command.getAliases());
      }

   }

   /**
    * Order matters here: the ErrorHandler starts first, getLoaded is read only after
    * super.execute(), and this object is set as the plugin's command manager before any command is
    * registered.
    */
   @Override
   public void execute() {
      ((ErrorHandler)this.plugin.getService(ErrorHandler.class)).start();
      super.execute();
      HostPlugin registry = this.plugin;
      Preconditions.checkNotNullWithMessage(registry, strings[6]);
      registry.setCommandManager(this);
      Collection loaded = this.getLoaded();
      Preconditions.checkNotNullWithMessage(loaded, strings[7]);
      // Sized from the loaded collection, with 10 as the default capacity passed to
      // collectionSizeOrDefault.
      Collection children = new ArrayList(CollectionUtils.collectionSizeOrDefault(loaded, 10));

      // Wraps every loaded command in a VelocityCommand whose aliases depend on the command's
      // name.
      for (RegisteredCommand command : (Iterable<RegisteredCommand>)loaded) {
         HostPlugin owner = this.plugin;
         Preconditions.checkNotNullWithMessage(owner, strings[8]);
         String name = command.getName();
         Preconditions.checkNotNullWithMessage(name, strings[9]);
         String[] aliases;
         // A switch on hashCode narrows the name to three candidates, and equals confirms the
         // match. A confirmed name takes its fixed alias list and leaves the labeled block. Any
         // other name, including one whose hash matches but whose text differs, falls through to
         // the single alias strings[22] + name, so a command named "x" gets {strings[22] + "x"}.
         aliasLookup: {
            switch (name.hashCode()) {
               case -1320563219:
                  if (name.equals(strings[10])) {
                     aliases = new String[]{strings[13], strings[14], strings[15], strings[16], strings[17]};
                     break aliasLookup;
                  }
                  break;
               case 712910260:
                  if (name.equals(strings[11])) {
                     aliases = new String[]{strings[20], strings[21]};
                     break aliasLookup;
                  }
                  break;
               case 926934164:
                  if (name.equals(strings[12])) {
                     aliases = new String[]{strings[18], strings[19]};
                     break aliasLookup;
                  }
                  break;
               default:
                  break;
            }
            aliases = new String[]{strings[22] + name};
         }

         // Hands over a fresh copy of the alias array. The wrapper is owned by the plugin fetched
         // above.
         children.add(new VelocityCommand(command, owner, null, Arrays.copyOf(aliases, aliases.length), 4, null));
      }

      // Registration starts only after every wrapper is built, so an exception in the loop above
      // leaves none of the loaded commands registered.
      for (Object child : children) {
         this.register((RegisteredCommand)child);
      }

      // Fixed alias names, each turned into an AliasCommand that runs a command line built from
      // strings[37].
      String[] aliasNames = new String[]{strings[23], strings[24], strings[25], strings[26], strings[27], strings[28], strings[29], strings[30], strings[31], strings[32], strings[33], strings[34], strings[35], strings[36]};

      for (String alias : aliasNames) {
         // The command line is strings[37] followed by a target. The target is the alias itself
         // unless the alias equals one of eight entries, each mapped to a replacement. Three of
         // those entries share strings[50] and two share strings[49]. So strings[38] yields
         // strings[37] + strings[50], and an unlisted alias "y" yields strings[37] + "y".
         StringBuilder builder = new StringBuilder().append(strings[37]);
         String target;
         switch (alias.hashCode()) {
            case -1396405339:
               if (alias.equals(strings[38])) {
                  target = strings[50];
                  break;
               }
               target = alias;
               break;
            case -1062781696:
               if (alias.equals(strings[42])) {
                  target = strings[49];
                  break;
               }
               target = alias;
               break;
            case -840405966:
               if (alias.equals(strings[43])) {
                  target = strings[47];
                  break;
               }
               target = alias;
               break;
            case -840127329:
               if (alias.equals(strings[40])) {
                  target = strings[48];
                  break;
               }
               target = alias;
               break;
            case 93503862:
               if (alias.equals(strings[41])) {
                  target = strings[50];
                  break;
               }
               target = alias;
               break;
            case 111426262:
               if (alias.equals(strings[39])) {
                  target = strings[46];
                  break;
               }
               target = alias;
               break;
            case 1231784084:
               if (alias.equals(strings[44])) {
                  target = strings[49];
                  break;
               }
               target = alias;
               break;
            case 1979386420:
               if (alias.equals(strings[45])) {
                  target = strings[50];
                  break;
               }
               target = alias;
               break;
            default:
               target = alias;
               break;
         }

         String commandLine = builder.append(target).toString();
         // Each alias command gets its name, its command line and this registry, through which the
         // line is presumably dispatched again.
         RegisteredCommand aliasCommand = (RegisteredCommand)(new AliasCommand(alias, commandLine, this));
         HostPlugin owner = this.plugin;
         Preconditions.checkNotNullWithMessage(owner, strings[51]);
         String name = aliasCommand.getName();
         Preconditions.checkNotNullWithMessage(name, strings[52]);
         String[] aliases;
         // Same name-based alias choice as the loaded-command loop, but reading its own copies at
         // strings[53] to strings[65], so any change to one table must be mirrored in the other.
         aliasLookup: {
            switch (name.hashCode()) {
               case -1320563219:
                  if (name.equals(strings[53])) {
                     aliases = new String[]{strings[56], strings[57], strings[58], strings[59], strings[60]};
                     break aliasLookup;
                  }
                  break;
               case 712910260:
                  if (name.equals(strings[54])) {
                     aliases = new String[]{strings[63], strings[64]};
                     break aliasLookup;
                  }
                  break;
               case 926934164:
                  if (name.equals(strings[55])) {
                     aliases = new String[]{strings[61], strings[62]};
                     break aliasLookup;
                  }
                  break;
               default:
                  break;
            }
            aliases = new String[]{strings[65] + name};
         }

         // Unlike the loaded commands, each alias wrapper is registered as soon as it is built.
         this.register((RegisteredCommand)(new VelocityCommand(aliasCommand, owner, null, Arrays.copyOf(aliases, aliases.length), 4, null)));
      }

   }

   /**
    * Fills the table by decoding one entry per index with StringCipher. The position of each entry
    * defines the index that suggest, dispatch, createHandlers, invoke and execute use to read it.
    */
   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", 464249006),
            StringCipher.decode("", -306685846),
            StringCipher.decode("", -1288774778),
            StringCipher.decode("", 1819491481),
            StringCipher.decode("", -666321054),
            StringCipher.decode("", -2134852039),
            StringCipher.decode("", -189765237),
            StringCipher.decode("", 481253612),
            StringCipher.decode("", 2132692292),
            StringCipher.decode("", -200153397),
            StringCipher.decode("", 965097060),
            StringCipher.decode("", 1156794200),
            StringCipher.decode("", 1105344545),
            StringCipher.decode("", -1616857530),
            StringCipher.decode("", 812762212),
            StringCipher.decode("", 1908597229),
            StringCipher.decode("", -88623698),
            StringCipher.decode("", -124577675),
            StringCipher.decode("", 195553326),
            StringCipher.decode("", 1337551327),
            StringCipher.decode("", 882742186),
            StringCipher.decode("", 1110281828),
            StringCipher.decode("", 1781774405),
            StringCipher.decode("", -2009373579),
            StringCipher.decode("", 802005568),
            StringCipher.decode("", 858389038),
            StringCipher.decode("", 1218809939),
            StringCipher.decode("", 292631197),
            StringCipher.decode("", 1148615902),
            StringCipher.decode("", -81220080),
            StringCipher.decode("", 453439071),
            StringCipher.decode("", 1009003045),
            StringCipher.decode("", -1924226653),
            StringCipher.decode("", -1369121694),
            StringCipher.decode("", 1857556356),
            StringCipher.decode("", 1837862817),
            StringCipher.decode("", 521776331),
            StringCipher.decode("", -1474264330),
            StringCipher.decode("", -1964286567),
            StringCipher.decode("", -2014822275),
            StringCipher.decode("", -1968702406),
            StringCipher.decode("", -523346602),
            StringCipher.decode("", 446433625),
            StringCipher.decode("", 754496864),
            StringCipher.decode("", -2061872078),
            StringCipher.decode("", 1574098787),
            StringCipher.decode("", 143350421),
            StringCipher.decode("", 77178848),
            StringCipher.decode("", -336036575),
            StringCipher.decode("", -847062873),
            StringCipher.decode("", 603290964),
            StringCipher.decode("", -1069950491),
            StringCipher.decode("", -1998381531),
            StringCipher.decode("", -324785350),
            StringCipher.decode("", -1009170967),
            StringCipher.decode("", -2054438093),
            StringCipher.decode("", -1725886803),
            StringCipher.decode("", 1766087692),
            StringCipher.decode("", 1400458455),
            StringCipher.decode("", -1543411320),
            StringCipher.decode("", -672970292),
            StringCipher.decode("", -1738321388),
            StringCipher.decode("", -21858156),
            StringCipher.decode("", 725053327),
            StringCipher.decode("", -376916435),
            StringCipher.decode("", -1355163258),
            StringCipher.decode("", 1669727294),
            StringCipher.decode("", -1640059191),
            StringCipher.decode("", 411601497),
            StringCipher.decode("", 2063770168),
            StringCipher.decode("", 1723599190),
            StringCipher.decode("", 121498103),
            StringCipher.decode("", -679861765),
            StringCipher.decode("", -318381591),
            StringCipher.decode("", 1582826319),
            StringCipher.decode("", 1864371783),
            StringCipher.decode("", -1099810086),
            StringCipher.decode("", 31174116),
            StringCipher.decode("", 611587589),
            StringCipher.decode("", 1827649357),
            StringCipher.decode("", -583159717),
            StringCipher.decode("", 1470808053),
            StringCipher.decode("", -817596777),
            StringCipher.decode("", 82393993),
            StringCipher.decode("", 472772221),
            StringCipher.decode("", 1201674232),
            StringCipher.decode("", 1331754910),
            StringCipher.decode("", 555252979),
            StringCipher.decode("", 1109555010),
            StringCipher.decode("", -1594700723),
            StringCipher.decode("", 1340298246),
            StringCipher.decode("", 186880257),
            StringCipher.decode("", -284545199),
            StringCipher.decode("", -2004460772),
            StringCipher.decode("", -2027210713),
            StringCipher.decode("", 191283516),
            StringCipher.decode("", -449673157),
            StringCipher.decode("", 1526534262),
            StringCipher.decode("", 1631079430),
            StringCipher.decode("", -575706521),
            StringCipher.decode("", 2008789435),
            StringCipher.decode("", -417898077),
            StringCipher.decode("", -118787954),
            StringCipher.decode("", -1245846251),
            StringCipher.decode("", 716347486),
            StringCipher.decode("", -137738357),
            StringCipher.decode("", 1984634644),
            StringCipher.decode("", 238784285),
            StringCipher.decode("", 1984202848),
            StringCipher.decode("", 995415495),
            StringCipher.decode("", 1099517597),
            StringCipher.decode("", -579776473),
            StringCipher.decode("", 2090108715),
            StringCipher.decode("", 1408825172),
            StringCipher.decode("", -1887194055),
            StringCipher.decode("", 1147699769),
            StringCipher.decode("", 1199644889),
            StringCipher.decode("", 49904969),
            StringCipher.decode("", -1753570008),
            StringCipher.decode("", 1341724600),
            StringCipher.decode("", -2105176591),
            StringCipher.decode("", -1857881835),
            StringCipher.decode("", -396746576),
            StringCipher.decode("", 996457467),
            StringCipher.decode("", 1311306149),
            StringCipher.decode("", 1670545239),
            StringCipher.decode("", 996170915),
            StringCipher.decode("", -551548798),
            StringCipher.decode("", 1595432679),
            StringCipher.decode("", 818843421),
            StringCipher.decode("", -1999079117),
            StringCipher.decode("", 945465781),
            StringCipher.decode("", -267487982),
            StringCipher.decode("", -855431703),
            StringCipher.decode("", 14807167),
            StringCipher.decode("", 1423170846),
            StringCipher.decode("", -465977142),
            StringCipher.decode("", -958015541),
            StringCipher.decode("", 1113747034),
            StringCipher.decode("", -495742768),
            StringCipher.decode("", 736400358),
            StringCipher.decode("", -493781869),
            StringCipher.decode("", 1737953357),
            StringCipher.decode("", -1501576658),
            StringCipher.decode("", 1184135958),
            StringCipher.decode("", 1556931564),
            StringCipher.decode("", -1909747645),
            StringCipher.decode("", 1534086618),
            StringCipher.decode("", -2032901722),
            StringCipher.decode("", 286635337),
            StringCipher.decode("", -542877615),
            StringCipher.decode("", -1924375331),
            StringCipher.decode("", -1304040106),
            StringCipher.decode("", 2017983229),
            StringCipher.decode("", 174868133)};
   }

}
