package welsara;

final class CustomAdapter extends CaseInsensitiveChars {
}
