package welsara;

final class EnumSwitchMap3 {

    protected static final int[] OUTCOME_ACTION = new int[OutcomeAction.values().length];
    protected static final int[] OUTCOME_ACTION_ALT;

    static {
        OUTCOME_ACTION[OutcomeAction.INDEX.ordinal()] = 1;
        OUTCOME_ACTION[OutcomeAction.VALUE.ordinal()] = 2;
        OUTCOME_ACTION[OutcomeAction.ENUM.ordinal()] = 3;
        OUTCOME_ACTION[OutcomeAction.OBJECT.ordinal()] = 4;
        OUTCOME_ACTION_ALT = new int[OutcomeAction.values().length];
        OUTCOME_ACTION_ALT[OutcomeAction.INDEX.ordinal()] = 1;
        OUTCOME_ACTION_ALT[OutcomeAction.ENUM.ordinal()] = 2;
        OUTCOME_ACTION_ALT[OutcomeAction.VALUE.ordinal()] = 3;
        OUTCOME_ACTION_ALT[OutcomeAction.OBJECT.ordinal()] = 4;
    }
}
