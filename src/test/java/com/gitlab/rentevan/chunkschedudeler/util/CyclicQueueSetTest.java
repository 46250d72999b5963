/*
 * Checks CyclicQueueSet. Enqueuing an element already present moves it to the back rather than
 * adding it twice. cycle returns the front and puts it back at the end, and dequeue removes the
 * front. remove works at any position and reports whether the element was there.
 */
package com.gitlab.rentevan.chunkschedudeler.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CyclicQueueSetTest {
    @Test
    void cyclesInOrderRequeuesToTheBackAndRemovesAnywhere() {
        var queue = new CyclicQueueSet<String>();
        queue.enqueue("a");
        queue.enqueue("b");
        queue.enqueue("c");
        queue.enqueue("b");
        assertEquals(3, queue.size());
        assertEquals("a", queue.cycle());
        assertEquals("c", queue.cycle());
        assertEquals("b", queue.cycle());

        assertTrue(queue.remove("a"));
        assertFalse(queue.remove("a"));
        assertEquals("c", queue.dequeue());
        assertEquals("b", queue.cycle());
        assertEquals("b", queue.cycle());
        assertTrue(queue.remove("b"));
        assertEquals(0, queue.size());
        queue.enqueue("d");
        assertEquals("d", queue.peek());
    }
}
