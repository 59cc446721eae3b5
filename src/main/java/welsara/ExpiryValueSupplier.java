/*
 * Supplies, on demand, the record's time formatted by the list command's PunishmentNotifier, and
 * the notifier is fetched on each call.
 */
package welsara;

import java.util.Date;

final class ExpiryValueSupplier extends AbstractRecord implements ObjectSupplier {
   protected final PlayerRecord record;
   protected final ListCommand command;
   protected final String key;
   protected final Counter counter;

   @Override
   public Object get() {
      PunishmentNotifier formatter = this.command.getNotifier();
      Date time = this.record.getTime();
      // A missing time is formatted as timestamp 0.
      return formatter.formatTimestamp(time != null ? time.getTime() : 0L);
   }

   ExpiryValueSupplier(PlayerRecord record, ListCommand command, String key, Counter counter) {
      super(0);
      this.record = record;
      this.command = command;
      this.key = key;
      this.counter = counter;
   }
}
