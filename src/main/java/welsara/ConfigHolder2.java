package welsara;

interface ConfigHolder2 extends Source {
}
