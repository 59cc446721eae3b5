package welsara;

final class CharUtils extends CaseInsensitiveChars {
}
