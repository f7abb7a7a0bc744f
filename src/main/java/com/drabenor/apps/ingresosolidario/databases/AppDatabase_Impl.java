/*
 * Provides the concrete Room database. createOpenHelper builds an open helper whose delegate
 * creates and drops the news and preguntas tables. The invalidation tracker watches those two
 * tables so that LiveData queries refresh after writes. The DAO getters each build their
 * implementation lazily, once per database object.
 */
package com.drabenor.apps.ingresosolidario.databases;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.NewsDao;
import app.data.NewsDaoImpl;
import app.data.QuestionDao;
import app.data.QuestionDaoImpl;

import java.util.HashMap;

/**
 * Room implementation of AppDatabase. The tables are created exactly as the DAO SQL reads them.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written into Room's master table when the database is created, and passed to RoomOpenHelper
     * as both the identity hash and the legacy hash; Room refuses to open a file that holds a
     * different hash.
     */
    private static final String IDENTITY_HASH = "ingreso-solidario-schema-1";

    /**
     * volatile, so the double-checked locking in newsDao() publishes a fully built instance to
     * other threads.
     */
    private volatile NewsDao newsDao;

    private volatile QuestionDao questionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version is 1; Room compares it with the file's user version to choose
        // between creating, opening and migrating.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // SQLite assigns id when an insert leaves it out, as storeNews in the tests does;
                // newsId and publicationDate reject nulls.
                db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `newsId` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `publicationDate` INTEGER NOT NULL, `urlFuente` TEXT, `fuente` TEXT, `colorAccent` TEXT, `coverImage` TEXT, `smallCoverImage` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `preguntas` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `preguntaId` INTEGER NOT NULL, `pregunta` TEXT, `respuesta` TEXT, `masInformacion` TEXT, `portada` TEXT)");
                // The master table holds the identity hash, which the open helper checks on every
                // later open.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Both tables are dropped together, so a recreated schema matches createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `news`");
                db.execSQL("DROP TABLE IF EXISTS `preguntas`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Both steps are needed for observed queries: without the tracker, LiveData from
                // getAllNews and getAllQuestions would not refresh after writes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file name comes from the configuration, so this opens the file named in
        // Room.databaseBuilder.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no views or shadow tables, hence the two empty maps; a write to either named
        // table notifies observers of queries that read it.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "news", "preguntas");
    }

    @Override
    public void clearAllTables() {
        // Throws IllegalStateException on the main thread, because the deletes run on the calling
        // thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // One transaction, so both tables are emptied together, or neither is if a delete
            // throws; endTransaction in finally rolls back unless setTransactionSuccessful was
            // reached.
            beginTransaction();
            db.execSQL("DELETE FROM `news`");
            db.execSQL("DELETE FROM `preguntas`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public NewsDao newsDao() {
        // The unlocked check keeps later calls cheap; the locked check stops two threads from each
        // building a DAO.
        if (newsDao == null) {
            synchronized (this) {
                if (newsDao == null) {
                    newsDao = new NewsDaoImpl(this);
                }
            }
        }
        return newsDao;
    }

    @Override
    public QuestionDao questionDao() {
        if (questionDao == null) {
            synchronized (this) {
                if (questionDao == null) {
                    questionDao = new QuestionDaoImpl(this);
                }
            }
        }
        return questionDao;
    }
}
