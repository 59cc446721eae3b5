package welsara;

import java.util.concurrent.locks.ReentrantLock;

// The one lock that the plug-in's tasks share (BaseTask holds it).
final class GlobalLock extends ReentrantLock {
}
