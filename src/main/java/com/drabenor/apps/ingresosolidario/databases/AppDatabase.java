package com.drabenor.apps.ingresosolidario.databases;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.NewsDao;
import app.data.QuestionDao;

/**
 * The app's Room database with the news and preguntas tables; AppDatabase_Impl is written by hand
 * in the style of the DAO implementations.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * Public so tests can close and clear it; volatile so every thread sees the built instance.
     */
    public static volatile AppDatabase instance;

    public abstract NewsDao newsDao();

    public abstract QuestionDao questionDao();

    /**
     * One instance for the whole process, created on first use.
     */
    public static AppDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context keeps the database from holding on to an activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "ingreso_solidario.db").build();
                }
            }
        }
        return instance;
    }
}
