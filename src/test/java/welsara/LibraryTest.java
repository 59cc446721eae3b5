package welsara;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class LibraryTest {
    @Test
    void closingAfterAFailureKeepsTheFirstErrorAndSuppressesTheSecond() {
        IOException first = new IOException("first");
        IOException onClose = new IOException("close");
        Closeables.closeSuppressed(() -> {
            throw onClose;
        }, first);
        assertArrayEquals(new Throwable[]{onClose}, first.getSuppressed());

        IOException thrown = assertThrows(IOException.class, () -> Closeables.closeSuppressed(() -> {
            throw onClose;
        }, null));
        assertSame(onClose, thrown);
    }

    @Test
    void rangesIncludeBothEndsAndTheEmptyRangeHasNoValue() {
        List<Object> values = new ArrayList<>();
        new IntRange(0, 3).forEach(values::add);
        assertEquals(List.of(0, 1, 2, 3), values);
        assertFalse(IntRange.getEmpty().iterator().hasNext());
        assertEquals(IntRange.getEmpty(), new IntRange(5, 2));
    }
}
