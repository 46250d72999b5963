/*
 * A set kept in insertion order as a circular doubly linked ring with a head pointer, plus a
 * HashMap from each value to its node for direct lookup. The node before head is the tail, so
 * appending means inserting before head. Enqueueing a value that is already present moves its node
 * to the tail instead of adding a duplicate. peek, dequeue and cycle all work at head, and cycle
 * only advances head, so repeated calls visit every element in turn.
 */
package com.gitlab.rentevan.chunkschedudeler.util;

import java.util.HashMap;
import java.util.Map;

public class CyclicQueueSet<T> {
    private Map<T, Node> nodes;
    /**
     * Null exactly when the set is empty; head.prev() is the tail.
     */
    private Node head;
    private int count;

    public CyclicQueueSet() {
        nodes = new HashMap<>();
    }

    public void enqueue(T value) {
        if (head == null) {
            // A new Node links to itself, so a single node is a complete one-element ring.
            head = new Node(value);
            nodes.put(value, head);
            ++count;
        } else {
            var node = nodes.get(value);

            if (node != null) {
                // move the node to the end of the queue (append); the head gets there by cycling
                if (node == head) {
                    // Advancing head makes the old head the tail without relinking anything, e.g.
                    // enqueueing A into the ring A,B,C gives B,C,A.
                    head = head.next();
                } else {
                    head.insertBefore(node);
                }
                // replace the old value
                node.value = value;
            } else {
                // Inserting before head appends at the tail, e.g. enqueueing D into A,B,C gives
                // A,B,C,D.
                nodes.put(value, head.insertBefore(value));
                ++count;
            }
        }
    }

    public T dequeue() {
        // The old head is captured before remove moves head. On an empty queue head is null and
        // this throws NullPointerException.
        var node = head;
        remove(head.value);
        return node.value;
    }

    public boolean remove(T value) {
        // Returns false, changing nothing, when the value is not present.
        var node = nodes.remove(value);

        if (node != null) {
            if (node == head) {
                var next = head.next();
                // A lone head is its own next, so removing it empties the queue.
                head = next != head ? next : null;
            }

            node.remove();
            --count;
            return true;
        }

        return false;
    }

    /**
     * Cycles the queue once.
     * @return previous head of queue
     */
    public T cycle() {
        // With one element head stays the same node; on an empty queue this throws
        // NullPointerException.
        var node = head;
        head = head.next();
        return node.value;
    }

    public T peek() {
        return head.value;
    }

    public int size() {
        return count;
    }

    protected class Node {
        public T value;
        private Node prev;
        private Node next;

        public Node(T value) {
            this.value = value;
            this.next = this;
            this.prev = this;
        }

        public Node prev() {
            return prev;
        }
        public Node next() {
            return next;
        }

        /**
         * Only the neighbours are relinked; this node keeps its stale prev and next until an
         * insert overwrites them. A self-linked node is left as it is.
         */
        public Node remove() {
            if (this.prev != this) {
                this.prev.next = this.next;
                this.next.prev = this.prev;
            }

            return this;
        }

        public Node insertBefore(T value) {
            return insertBefore(new Node(value));
        }
        public Node insertBefore(Node other) {
            // Linking a node before itself would tangle the ring, so it is a no-op. The other node
            // is unlinked first, which lets this call move a node already in the ring.
            if (this != other) {
                other.remove();
                other.prev = this.prev;
                other.next = this;
                this.prev.next = other;
                this.prev = other;
            }

            return other;
        }

        public Node insertAfter(T value) {
            return insertAfter(new Node(value));
        }
        /**
         * Mirror of insertBefore, placing the other node between this node and its next.
         */
        public Node insertAfter(Node other) {
            if (this != other) {
                other.remove();
                other.next = this.next;
                other.prev = this;
                this.next.prev = other;
                this.next = other;
            }

            return other;
        }
    }
}
