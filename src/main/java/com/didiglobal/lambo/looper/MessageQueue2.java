package com.didiglobal.lambo.looper;

/**
 * Singly linked FIFO of envelopes guarded by the queue's own monitor: enqueue appends at the tail
 * and wakes waiting threads, and dequeue pops the head and clears the tail once the queue is
 * empty.
 */
class MessageQueue2 {
    private Envelope head;
    private Envelope tail;

    public synchronized void enqueue(Envelope e) {
        if (e == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (tail != null) {
            tail.next = e;
            tail = e;
        } else if (head == null) {
            head = tail = e;
        } else {
            throw new IllegalStateException("Head present, but no tail");
        }
        notifyAll();
    }

    synchronized Envelope dequeue() {
        Envelope oldHead = head;
        if (oldHead != null) {
            head = oldHead.next;
            if (head == null) {
                tail = null;
            }
        }
        return oldHead;
    }

    /**
     * It waits at most once, so a timeout or a spurious wakeup with the queue still empty returns
     * null; MessageLooper treats null as an empty queue.
     */
    synchronized Envelope nextWithTimeout(int timeOutMillis) throws InterruptedException {
        if (head == null) {
            wait(timeOutMillis);
        }
        return dequeue();
    }
}
