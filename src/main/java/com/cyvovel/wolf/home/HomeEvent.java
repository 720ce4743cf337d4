/*
 * Event types posted on the app's event bus about the home screen's recommend entries, friends and
 * status. Each one only carries values fixed by its constructor and has no setters.
 * RecommendClickEvent carries a position and the Activity used to open a linked article; the other
 * three carry a position and a long id. HomeStore handles the click and select events.
 */
package com.cyvovel.wolf.home;

import android.app.Activity;

import com.cyvovel.ark.ui.Action;

public class HomeEvent extends Action {
    /**
     * index is a position in HomeStore's recommend list, and HomeStore ignores it when it is past
     * the end. activity is handed to RouterBoard as the context for navigation.
     */
    public static class RecommendClickEvent extends HomeEvent{
        private int index;
        private Activity activity;
        public RecommendClickEvent(int index,Activity activity){
            this.index = index;
            this.activity = activity;
        }
        public int getIndex() {
            return index;
        }

        public Activity getActivity() {
            return activity;
        }
    }

    public static class RecommendSelectEvent extends HomeEvent{
        private int index;
        private long id;
        public RecommendSelectEvent(int index,long id){
            this.index = index;
            this.id = id;
        }
        public long getId() {
            return id;
        }
        public int getIndex() {
            return index;
        }
    }

    public static class FriendRefreshEvent extends HomeEvent{
        private int index;
        private long id;
        public FriendRefreshEvent(int index,long id){
            this.index = index;
            this.id = id;
        }
        public int getIndex() {
            return index;
        }
        public long getId() {
            return id;
        }
    }

    public static class HomeStatusEvent extends HomeEvent {
        private int index;
        private long id;
        public HomeStatusEvent(int index,long id){
            this.index = index;
            this.id = id;
        }
        public int getIndex() {
            return index;
        }

        public long getId() {
            return id;
        }
    }
}
