/*
 * A bounded producer-consumer buffer of strings, shared through the static INSTANCE. push blocks
 * while 5000 messages are waiting, and drainAll blocks until at least one is waiting, then removes
 * and returns all of them at once. One ReentrantLock guards the list, and the notFull and notEmpty
 * conditions wake the other side.
 */
package com.open.ad.polyunion;

import java.util.LinkedList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MessageQueue {
    public static final int MAX_SIZE = 5000;
    public static MessageQueue INSTANCE = new MessageQueue();
    public LinkedList<String> messages;
    public Lock lock;
    public Condition notFull ;
    public Condition notEmpty ;


    public MessageQueue(){
        messages = new LinkedList<String>();
        lock = new ReentrantLock();
        notFull = lock.newCondition();
        notEmpty = lock.newCondition();
    }

    public static MessageQueue getInstance() {
        return INSTANCE;
    }

    public boolean isEmpty() {
        return messages==null || messages.size()==0;
    }


    public LinkedList<String> drainAll(){
        LinkedList<String> cache = new LinkedList<String>();
        lock.lock();
        try{
            // Waiting in a loop rechecks the size after every wake-up. If the thread is
            // interrupted while it waits, the catch leaves the returned list empty.
            while(messages.size() == 0) {
                notEmpty.await();
            }
            cache.addAll(messages);
            messages.clear();
            // Draining empties the queue, so every blocked producer may proceed.
            notFull.signalAll();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
        return cache;
    }

    public void push(String msg) {
        lock.lock();
        try{
            while(messages.size() == MAX_SIZE) {
                notFull.await();
            }
            // addFirst puts the newest message at the head, so drainAll returns messages newest
            // first.
            messages.addFirst(msg);
            notEmpty.signal();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

}
