package welsara;

import java.util.concurrent.TimeUnit;

interface DurationFormatter {
   DurationFormatter CLOCK = Clocks.system();
   TimeUnit[] TIME_UNITS = new TimeUnit[]{TimeUnit.DAYS, TimeUnit.HOURS, TimeUnit.MINUTES, TimeUnit.SECONDS, TimeUnit.MILLISECONDS, TimeUnit.MICROSECONDS, TimeUnit.NANOSECONDS};
   String[] UNIT_LABELS = new String[]{"", "", "", "", "", "", ""};

   long toNanos(long epochSecond);

   default String format(final long time1, final long time2) {
      long diff = this.compareNanos(time1, time2);
      final StringBuilder b = new StringBuilder(diff < 0L ? "-" : "");
      diff = Math.abs(diff);
      for (final TimeUnit unit : DurationFormatter.TIME_UNITS) {
         final long time3 = unit.convert(diff, TimeUnit.NANOSECONDS);
         if (time3 > 0L) {
            b.append(time3).append(DurationFormatter.UNIT_LABELS[unit.ordinal()]);
            diff -= TimeUnit.NANOSECONDS.convert(time3, unit);
         }
      }
      return b.toString();
   }

   long toSeconds(long nanoDuration);

   long subtractNanos(long epochSecond, long nanoOfSecond);

   long now();

   long compareNanos(long epochSecond, long nanoOfSecond);

   static long diffNanos(final long epochSecond, final long nanoOfSecond) {
      return DurationFormatter.CLOCK.subtractNanos(epochSecond, nanoOfSecond);
   }

   static long toMinutes(final long epochSecond) {
      return DurationFormatter.CLOCK.toSeconds(epochSecond);
   }

   static long toHours(final long epochSecond) {
      return DurationFormatter.CLOCK.toNanos(epochSecond);
   }

   long addNanos(long epochSecond, long nanoOfSecond);

   static long sumNanos(final long epochSecond, final long clock) {
      return DurationFormatter.CLOCK.addNanos(epochSecond, clock);
   }

   static String formatDuration(final long epochSecond, final long clock) {
      return DurationFormatter.CLOCK.format(epochSecond, clock);
   }

   static long currentNanos() {
      return DurationFormatter.CLOCK.now();
   }
}
