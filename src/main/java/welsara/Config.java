package welsara;

class Config {}
