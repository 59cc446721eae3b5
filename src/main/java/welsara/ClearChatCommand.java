/*
 * Command that floods matching players' chat with a fixed raw line and then tells staff who did
 * it. It takes a target server from a prefixed argument, or from a fallback when that is empty.
 * Recipients are online players, less exempt ones when configured, whose server (or the configured
 * default) matches the target. Each recipient gets the raw line once per value of a fixed range. A
 * formatted notice then goes to players holding either of two permissions and, when configured, to
 * the console.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ClearChatCommand extends BaseCommand {
  private static String[] strings;

  @Override
  public boolean isPlayerOnly() {
    return false;
  }

  @Override
  public void execute(@NotNull Sender sender, @NotNull String[] args) {
    // The argument list is a separate copy, and it is checked later for the flag entry that picks
    // the permission suffix.
    ArrayList argList = CollectionUtils.toArrayList(Arrays.copyOf(args, args.length));
    Token serverToken = Token.PREFIX_HANDLER.findServerPrefixed(sender, argList, true, getDatabase().describe());
    String fallback = strings[0];
    String connectionName = getDatabase().describe();
    CharSequence tokenText = serverToken.getText();
    // Null or empty token text falls back to resolving a name from the fallback entry and the
    // database description.
    String serverName = (tokenText == null || tokenText.length() == 0)
        ? Token.PREFIX_HANDLER.resolveName(sender, fallback, connectionName)
        : serverToken.getText();
    String senderDisplay = NameResolver.resolveName(sender);
    PunishmentNotifier notifier = getNotifier();
    String template = Messages.MESSAGE_FORMAT.format(strings[1], senderDisplay);
    String playerMessage = notifier.formatForSender(PlaceholderFormatter.replacePlaceholder(template, strings[3], serverName), sender);
    // The staff permission node ends in one of two suffixes, chosen by whether the arguments
    // contain the flag entry strings[4].
    String permissionSuffix = argList.contains(strings[4]) ? strings[5] : strings[6];
    String permission = strings[7] + permissionSuffix;
    Sender[] online = getContext().getOnlinePlayers();
    List players = ArrayUtils.toList(online);
    List recipients = players;
    // When exemption is on, players holding the exempt permission are dropped here, so their chat
    // is never flooded.
    if (getErrorHandler().getConfig().isExemptHidden()) {
      Collection filtered = new ArrayList<>();
      for (Object o : players) {
        Sender player = (Sender) o;
        if (!player.hasPermission(strings[10])) {
          filtered.add(o);
        }
      }
      recipients = (List) filtered;
    }
    Collection matching = new ArrayList<>();
    for (Object o : recipients) {
      Sender player = (Sender) o;
      String server = player.getServerName();
      // A player with no server name counts as being on the configured default server.
      if (server == null) {
        server = getErrorHandler().getConfig().getDefaultServer();
      }
      if (Token.PREFIX_HANDLER.namesMatch(server, serverName)) {
        matching.add(o);
      }
    }
    // each matching player gets the same raw line over the whole range
    for (Sender player : (Iterable<Sender>) matching) {
      Iterator iterator = new IntRange(0, 101).iterator();
      while (iterator.hasNext()) {
        ((IntIterator) iterator).nextInt();
        player.sendRawMessage(strings[13]);
      }
    }
    Collection staff = new ArrayList<>();
    // Staff are drawn from all online players, not from the filtered recipients, so exempt staff
    // still get the notice.
    for (Object o : players) {
      Sender player = (Sender) o;
      String[] permissions = {strings[15], permission};
      boolean hasAny = false;
      for (String node : permissions) {
        if (player.hasPermission(node)) {
          hasAny = true;
          break;
        }
      }
      if (hasAny) {
        staff.add(o);
      }
    }
    for (Sender player : (Iterable<Sender>) staff) {
      messageSender.sendMessage(player, playerMessage);
    }
    // The console gets the same notice only when console broadcasting is enabled in the config.
    if (getErrorHandler().getConfig().isConsoleBroadcast()) {
      Sender console = getContext().getConsole();
      messageSender.sendMessage(console, playerMessage);
    }
  }

  public ClearChatCommand(@NotNull HostPlugin context) {
    super(strings[21], context);
  }

  static {
    ClearChatCommand.strings = new String[]{StringDecoder.decode("", 1740476508),
        StringDecoder.decode("", 1243541061),
        StringDecoder.decode("", 76547872),
        StringDecoder.decode("", 1227716919),
        StringDecoder.decode("", -43139205),
        StringDecoder.decode("", -1686188785),
        StringDecoder.decode("", 85688240),
        StringDecoder.decode("", -1805151059),
        StringDecoder.decode("", 300995501),
        StringDecoder.decode("", -746662047),
        StringDecoder.decode("", 273137742),
        StringDecoder.decode("", 1994792190),
        StringDecoder.decode("", 1757909521),
        StringDecoder.decode("", -327595809),
        StringDecoder.decode("", 733968535),
        StringDecoder.decode("", 89326799),
        StringDecoder.decode("", 221760727),
        StringDecoder.decode("", -367248227),
        StringDecoder.decode("", -76476657),
        StringDecoder.decode("", 715589948),
        StringDecoder.decode("", -1892175923),
        StringDecoder.decode("", -956430544)};
  }
}
