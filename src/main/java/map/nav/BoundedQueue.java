/*
 * Keeps at most capacity items in insertion order, evicting the oldest when a new item arrives at
 * the limit. It has no synchronization around the list.
 */
package map.nav;

import java.util.LinkedList;

public class BoundedQueue<E> {
    private LinkedList<E> items = new LinkedList<E>();
    private int capacity;


    public BoundedQueue(int capacity) {
        this.capacity = capacity;
    }

    public void clear(){
        items.clear();
    }
    /**
     * Throws NoSuchElementException when empty, whereas peekLast returns null.
     */
    public E peekFirst(){
        return items.getFirst();
    }

    public E peekLast(){
        if(items.size()==0){
            return null;
        }
        return items.getLast();
    }
    /**
     * Evicts the head first, so with capacity 3 holding [a, b, c], add(d) leaves [b, c, d]. A
     * capacity of zero or less still keeps the newest item.
     */
    public void add(E item){
        if(items.size() >= capacity){
            items.poll();
        }
        items.offer(item);
    }

    public void removeHead(){
        if(items != null && items.size() > 0){
            items.poll();
        }
    }

    public int size(){
        return items.size();
    }


    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<items.size();i++){
            sb.append(items.get(i));
            sb.append(" ");
        }
        return sb.toString();
    }


}
