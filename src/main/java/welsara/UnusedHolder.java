package welsara;

class UnusedHolder
{
}
