package welsara;

class ErrorHandler {}
