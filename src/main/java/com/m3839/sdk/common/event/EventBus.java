/*
 * A process-wide publish/subscribe hub keyed by topic name and built on java.util.Observable. Each
 * topic string maps to one Topic, which is created on the first subscribe. notifyEvent and
 * notifyEmpty deliver on the calling thread, while postEvent moves both the lookup and the
 * delivery to the main thread. Publishing to a topic nobody subscribed to does nothing. The map is
 * a plain HashMap without synchronization.
 */
package com.m3839.sdk.common.event;

import com.m3839.sdk.common.util.ThreadUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class EventBus {

    private EventBus() {
    }

    /**
     * Entries are removed only by unsubscribeAll; a topic emptied by unsubscribeTopic or
     * unsubscribe stays in the map.
     */
    private Map<String, Topic<Object>> observers = new HashMap<>();

    public static EventBus getInstance(){
        return InstanceHolder.getInstance();
    }

    /**
     * Standalone demo that publishes 111 to a fresh Topic, which LoggingObserver then prints.
     */
    public static void main(String[] args) {
        Topic<Integer> topic = new Topic<>();

        topic.addObserver(new LoggingObserver());

        topic.publish(111);
    }

    /**
     * Observable ignores an observer already registered on the same topic, so subscribing twice
     * still gives one delivery per publish.
     */
    public void subscribe(String topic, Observer observer){
        if (!observers.containsKey(topic)) {
            observers.put(topic, new Topic<>());
        }
        observers.get(topic).addObserver(observer);
    }

    /**
     * Observers receive null as the update argument.
     */
    public void notifyEmpty(String topic){
        Topic<Object> objectTopic = observers.get(topic);
        if (objectTopic != null) {
            objectTopic.publish(null);
        }
    }

    public void notifyEvent(String topic, Object object){
        Topic<Object> objectTopic = observers.get(topic);
        if (objectTopic != null) {
            objectTopic.publish(object);
        }
    }

    public void unsubscribeAll(){
        for (Map.Entry<String, Topic<Object>> objectTopicEntry : observers.entrySet()) {
            objectTopicEntry.getValue().deleteObservers();
        }
        observers.clear();
    }

    public void unsubscribeTopic(String topic){
        Topic<Object> objectTopic = observers.get(topic);
        if (objectTopic != null) {
            objectTopic.deleteObservers();
        }
    }

    public void unsubscribe(String topic, Observer observer){
        Topic<Object> objectTopic = observers.get(topic);
        if (objectTopic != null) {
            objectTopic.deleteObserver(observer);
        }
    }

    /**
     * The lookup runs inside the Runnable, so observers removed before the main thread runs it are
     * not notified, and after unsubscribeAll nothing is delivered.
     */
    public void postEvent(final String topic, final Object o) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Topic<Object> objectTopic = observers.get(topic);
                if (objectTopic != null) {
                    objectTopic.publish(o);
                }
            }
        });
    }


    public static class LoggingObserver implements Observer {
        @Override
        public void update(Observable t, Object arg) {
            System.out.println("调用了-->" + arg);
        }
    }

    public static class Topic<T> extends Observable {
        public void publish(T message) {
            // Observable.notifyObservers does nothing unless the changed flag is set, and it
            // clears the flag after notifying, so every publish must set it again.
            setChanged();
            notifyObservers(message);
        }
    }

    /**
     * Holder idiom: the single EventBus is created when this class is initialized, which happens
     * once, on first use.
     */
    public static class InstanceHolder {
        private static final EventBus instance = new EventBus();

        public static EventBus getInstance() {
            return instance;
        }

        private InstanceHolder() {
        }

    }

}
