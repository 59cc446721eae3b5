package welsara;

import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

// Fills the database with randomly generated test entries and reports how long the insert took.
final class BanGenerator extends AbstractRecord implements ValueMapper {
   protected final Sender output;
   protected final int count;
   protected final List uuids;
   protected final XorShiftRandom random;
   protected final int permanentChance;
   protected final int ipChance;
   protected final int ipCountChance;
   protected final int unbanChance;
   protected final List bans;
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public Object apply(Object value) {
      generate((DatabaseSession)value);
      return UnitObject.INSTANCE;
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", -1204405026), StringCipher.decode("", -861846172), StringCipher.decode("", 573613859), StringCipher.decode("", 25536356), StringCipher.decode("", 193142028), StringCipher.decode("", 264927704), StringCipher.decode("", -905598986), StringCipher.decode("", 1335257122), StringCipher.decode("", 863831239), StringCipher.decode("", 1430998815), StringCipher.decode("", -1031075867)};
   }

   public final void generate(@NotNull DatabaseSession session) {
      if(session.isClosed()) {
         BaseTask.sendMessage(this.output, Messages.noEntries);
      } else {
         for(int index = 0; index < this.count; ++index) {
            this.uuids.add((new UUID(this.random.nextLong(), this.random.nextLong())).toString());
         }

         BaseTask.sendMessage(this.output, Formatter.colored(ColorScheme.PRIMARY, strings[1]));
         long startTime = session.getTime();

         for(int index = 0; index < this.count; ++index) {
            String uuid = (String)this.uuids.get(index);
            boolean permanent = this.random.nextInt(100) < this.permanentChance;
            boolean ipBan = this.random.nextInt(100) < this.ipChance;
            boolean sharedIp = ipBan && this.ipCountChance > 0 && this.random.nextInt(100) < this.ipCountChance;
            boolean expired = this.random.nextInt(100) < this.unbanChance;
            boolean active = !expired;
            long until;
            if(permanent) {
               until = 0L;
            } else {
               until = startTime + 300000000 + this.random.nextInt(1000000000);
               if(expired) {
                  // expired entries end somewhere before the start time
                  until = startTime - this.random.nextInt(10000000);
               }
            }

            // random address with every octet in 2..253
            int first = this.random.nextInt(252) + 2;
            int second = this.random.nextInt(252) + 2;
            int third = this.random.nextInt(252) + 2;
            String last = String.valueOf(this.random.nextInt(252) + 2);
            if(ipBan && sharedIp) {
               last = strings[2];
            }

            String address = (new StringBuilder()).append(first).append('.').append(second).append('.').append(third).append('.').append(last).toString();
            Punishment punishment = new Punishment(PunishmentKind.BAN, uuid, address, strings[3], strings[4], strings[5], strings[6], strings[7], startTime, until, (byte)-1, false, ipBan, active, 0L, 16384, null);
            this.bans.add(punishment);
         }

         BaseTask.sendMessage(this.output, Formatter.colored(ColorScheme.PRIMARY, strings[8]));
         // the mode is set to 0 for the bulk insert and restored afterwards
         byte previousMode = session.getErrorHandler().getConfig().getLogLevel();
         session.getErrorHandler().getConfig().setLogLevel((byte)0);

         for(Punishment punishment : (Iterable<Punishment>)this.bans) {
            session.addPunishment(punishment);
         }

         session.getErrorHandler().getConfig().setLogLevel(previousMode);
         long endTime = session.getTime();
         BaseTask.sendMessage(this.output, Formatter.colored(ColorScheme.PRIMARY, strings[9]) + (endTime - startTime) + strings[10]);
      }

   }

   BanGenerator(Sender output, int count, List uuids, XorShiftRandom random, int permanentChance, int ipChance, int ipCountChance, int unbanChance, List bans) {
      super(1);
      this.output = output;
      this.count = count;
      this.uuids = uuids;
      this.random = random;
      this.permanentChance = permanentChance;
      this.ipChance = ipChance;
      this.ipCountChance = ipCountChance;
      this.unbanChance = unbanChance;
      this.bans = bans;
   }
}
