package graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BinaryHeapTest {

    @Test
    public void addGetRemoveChangeKeyAndExtract() {
        BinaryHeap h = new BinaryHeap();
        h.add(5, "a"); h.add(3, "b"); h.add(8, "c"); h.add(7, "d");
        h.add(9, "e"); h.add(3, "f"); h.add(1, "g");
        assertEquals(7, h.size());
        assertEquals("d", h.get(7));
        assertNull(h.get(4));

        // 8 has a right child, which is inserted again
        assertEquals("c", h.remove(8));
        assertNull(h.remove(8));
        assertEquals(6, h.size());

        // two nodes have key 3: only the one holding "f" moves
        h.changeKey("f", 3, 6);
        h.changeKey("x", 3, 0);
        assertEquals("b", h.get(3));
        assertEquals("f", h.get(6));

        // the root goes, its left child takes its place
        assertEquals("a", h.remove(5));
        assertEquals(5, h.size());

        assertEquals("g", h.extractMin());
        assertEquals("b", h.extractMin());
        assertEquals("e", h.extractMax());
        assertEquals("d", h.extractMax());
        assertEquals("f", h.extractMin());
        assertTrue(h.isEmpty());
        assertEquals(0, h.size());
        assertNull(h.extractMin());
        assertNull(h.extractMax());
    }
}
