package welsara;

final class SwitchMapHolder {

    protected static final int[] SECTION_SWITCH = new int[SectionEnum.values().length];
    protected static final int[] SECTION_KIND_SWITCH;

    static {
        SECTION_SWITCH[SectionEnum.REASON.ordinal()] = 1;
        SECTION_SWITCH[SectionEnum.BAN.ordinal()] = 2;
        SECTION_SWITCH[SectionEnum.TEMPLATE.ordinal()] = 3;
        SECTION_SWITCH[SectionEnum.SELECTOR.ordinal()] = 4;
        SECTION_KIND_SWITCH = new int[SectionKind.values().length];
        SECTION_KIND_SWITCH[SectionKind.FIRST.ordinal()] = 1;
        SECTION_KIND_SWITCH[SectionKind.SECOND.ordinal()] = 2;
        SECTION_KIND_SWITCH[SectionKind.THIRD.ordinal()] = 3;
        SECTION_KIND_SWITCH[SectionKind.FOURTH.ordinal()] = 4;
        SECTION_KIND_SWITCH[SectionKind.FIFTH.ordinal()] = 5;
        SECTION_KIND_SWITCH[SectionKind.SIXTH.ordinal()] = 6;
        SECTION_KIND_SWITCH[SectionKind.SEVENTH.ordinal()] = 7;
        SECTION_KIND_SWITCH[SectionKind.EIGHTH.ordinal()] = 8;
        SECTION_KIND_SWITCH[SectionKind.NINTH.ordinal()] = 9;
        SECTION_KIND_SWITCH[SectionKind.TENTH.ordinal()] = 10;
        SECTION_KIND_SWITCH[SectionKind.ELEVENTH.ordinal()] = 11;
        SECTION_KIND_SWITCH[SectionKind.TWELFTH.ordinal()] = 12;
        SECTION_KIND_SWITCH[SectionKind.THIRTEENTH.ordinal()] = 13;
        SECTION_KIND_SWITCH[SectionKind.FOURTEENTH.ordinal()] = 14;
        SECTION_KIND_SWITCH[SectionKind.FIFTEENTH.ordinal()] = 15;
        SECTION_KIND_SWITCH[SectionKind.SIXTEENTH.ordinal()] = 16;
    }
}
