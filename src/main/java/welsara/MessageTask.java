package welsara;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MessageTask extends BaseTask {

    @Override
    public void run() {
        String label = Labels.getFirstLabel();
        Preconditions.checkNotNullWithMessage(label, strings28[0]);
        if (label == null) {
            throw new NullPointerException(strings28[1]);
        }
        String substring = label.substring(0, 4);
        Preconditions.checkNotNullWithMessage(substring, strings28[2]);
        CommandHelper.sendToCurrentSender(this, strings28[3] + substring + strings28[4]);
        CommandHelper.sendToCurrentSender(this, strings28[5]);
        CommandHelper.sendToCurrentSender(this, strings28[6]);
        String[] firstEntries = {strings28[7], strings28[8], strings28[9], strings28[10]};
        List<String> firstLines = new ArrayList<>(firstEntries.length);
        for (String entry : firstEntries) {
            firstLines.add(strings28[11] + entry);
        }
        CommandHelper.sendToCurrentSender(this, CollectionUtils.joinToString(firstLines, strings28[12], null, null, 0, null, null, 62, null));
        CommandHelper.sendToCurrentSender(this, strings28[13]);
        String[] secondEntries = {strings28[14], strings28[15], strings28[16], strings28[17], strings28[18], strings28[19], strings28[20], strings28[21], strings28[22], strings28[23], strings28[24], strings28[25], strings28[26], strings28[27], strings28[28], strings28[29], strings28[30], strings28[31], strings28[32], strings28[33], strings28[34], strings28[35], strings28[36]};
        List<String> secondLines = new ArrayList<>(secondEntries.length);
        for (String entry : secondEntries) {
            secondLines.add(strings28[37] + entry);
        }
        CommandHelper.sendToCurrentSender(this, CollectionUtils.joinToString(secondLines, strings28[38], null, null, 0, null, null, 62, null));
    }

    /**
     * Decoded strings for this class
     */
    private static String[] strings28;

    private static final void initStrings28() {
        strings28 = new String[]{StringDecoder.decode("", -1817789235), StringDecoder.decode("", 884111440), StringDecoder.decode("", -853706258), StringDecoder.decode("", 968142206), StringDecoder.decode("", 788154215), StringDecoder.decode("", 1847586580), StringDecoder.decode("", 1274816939), StringDecoder.decode("", 104469915), StringDecoder.decode("", -1610841053), StringDecoder.decode("", -1596161509), StringDecoder.decode("", -1209645742), StringDecoder.decode("", -2089552674), StringDecoder.decode("", 461921048), StringDecoder.decode("", -1840351641), StringDecoder.decode("", 1338152097), StringDecoder.decode("", 520975233), StringDecoder.decode("", -1437901792), StringDecoder.decode("", 2073724657), StringDecoder.decode("", -421598806), StringDecoder.decode("", 962874133), StringDecoder.decode("", -2120039087), StringDecoder.decode("", -1578042197), StringDecoder.decode("", -1032982368), StringDecoder.decode("", 822821935), StringDecoder.decode("", -1690188719), StringDecoder.decode("", -291604891), StringDecoder.decode("", -767219155), StringDecoder.decode("", -620943210), StringDecoder.decode("", 667413879), StringDecoder.decode("", 1660179583), StringDecoder.decode("", -1344289103), StringDecoder.decode("", -78373844), StringDecoder.decode("", 804811731), StringDecoder.decode("", 1500283720), StringDecoder.decode("", 495822021), StringDecoder.decode("", 475490153), StringDecoder.decode("", 1698181831), StringDecoder.decode("", -441517864), StringDecoder.decode("", 1100381086), StringDecoder.decode("", 1208902111), StringDecoder.decode("", -2039950732), StringDecoder.decode("", 1110683659), StringDecoder.decode("", 54674072), StringDecoder.decode("", 784542177), StringDecoder.decode("", -1297679283), StringDecoder.decode("", 720215602), StringDecoder.decode("", -2058609810), StringDecoder.decode("", -1592751237), StringDecoder.decode("", 148721999), StringDecoder.decode("", 1238427724), StringDecoder.decode("", 1136801743), StringDecoder.decode("", -1764717411), StringDecoder.decode("", -934756638), StringDecoder.decode("", -598335193), StringDecoder.decode("", -430604261), StringDecoder.decode("", -1568544084), StringDecoder.decode("", 93329648), StringDecoder.decode("", 816868158), StringDecoder.decode("", -1520370717), StringDecoder.decode("", -2097650904), StringDecoder.decode("", -865790865), StringDecoder.decode("", 1230670405), StringDecoder.decode("", -853673514), StringDecoder.decode("", 1081798946), StringDecoder.decode("", -1637423341), StringDecoder.decode("", -748896987), StringDecoder.decode("", -446683775), StringDecoder.decode("", -1008456943), StringDecoder.decode("", -425390609), StringDecoder.decode("", 1510693746)};
    }

    static {
        initStrings28();
    }

    public MessageTask(@NotNull HostPlugin plugin) {
        super(plugin);
    }

}
