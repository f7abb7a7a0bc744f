/*
 * Maps rows of the news table to News objects and back through Room. Two insertion adapters share
 * the same ten-column binding but differ in how they handle conflicts: insert goes through the
 * replace adapter and insertAll through the abort adapter. Reads come in two forms, a one-shot
 * suspend lookup by newsId and an observable LiveData list of the newest rows. deleteAll clears
 * the table through a single reusable statement. Each write opens its own transaction inside
 * CoroutinesRoom.execute, so a failure rolls back that whole call.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.blogger.News;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NewsDaoImpl implements NewsDao {
    /**
     * Database handle shared by every adapter, statement and query below; queries run against it
     * and writes use its begin, set-successful and end transaction calls.
     */
    public final RoomDatabase db;

    /**
     * Used only by insert: a row that conflicts with an existing one on a key or unique constraint
     * replaces that row instead of failing.
     */
    public final EntityInsertionAdapter<News> insertOrReplaceAdapter;

    /**
     * Used only by insertAll: a constraint conflict throws, and because insertAll then never marks
     * its transaction successful, none of the batch is kept.
     */
    public final EntityInsertionAdapter<News> insertAdapter;

    /**
     * One compiled DELETE reused across calls; each deleteAll must acquire it and release it again
     * so the next call can reuse it.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public NewsDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<News>(db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, News value) {
                // Placeholders are 1-based and follow the column order in createQuery; a null id
                // is bound as SQL NULL rather than 0, so the stored value depends on the table's
                // own key rules.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                // newsId and publicationDate are bound directly with no null check, while every
                // text column goes through the same null-or-string branch.
                stmt.bindLong(2, value.getNewsId());
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                stmt.bindLong(5, value.getPublicationDate());
                if (value.getUrlFuente() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUrlFuente());
                }
                if (value.getFuente() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFuente());
                }
                if (value.getColorAccent() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getColorAccent());
                }
                if (value.getCoverImage() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCoverImage());
                }
                if (value.getSmallCoverImage() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSmallCoverImage());
                }
            }

            @Override
            public String createQuery() {
                // Ten placeholders match bind indices 1 to 10 in the same order, so changing
                // either the column list or the bind calls means changing the other.
                return "INSERT OR REPLACE INTO `news` (`id`,`newsId`,`title`,`description`,`publicationDate`,`urlFuente`,`fuente`,`colorAccent`,`coverImage`,`smallCoverImage`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };

        this.insertAdapter = new EntityInsertionAdapter<News>(db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, News value) {
                // Same binding as the replace adapter; the two must stay in step with each other
                // and with their column lists.
                if(value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                stmt.bindLong(2, value.getNewsId());
                if(value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if(value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                stmt.bindLong(5, value.getPublicationDate());
                if(value.getUrlFuente() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUrlFuente());
                }
                if(value.getFuente() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFuente());
                }
                if(value.getColorAccent() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getColorAccent());
                }
                if(value.getCoverImage() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCoverImage());
                }
                if(value.getSmallCoverImage() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSmallCoverImage());
                }
            }

            @Override
            public String createQuery() {
                // Differs from the replace adapter only in OR ABORT, so an insert that hits a
                // conflict fails rather than overwriting.
                return "INSERT OR ABORT INTO `news` (`id`,`newsId`,`title`,`description`,`publicationDate`,`urlFuente`,`fuente`,`colorAccent`,`coverImage`,`smallCoverImage`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        AtomicBoolean atomicBoolean2 = new AtomicBoolean(false);
        // Its query deletes every row of news with no filter.
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM news";
            }
        };
    }


    @Override
    public Object findByNewsId(final long newsId, Continuation<? super News> continuation) {
        // LIMIT 1 means that if several rows carry the same newsId, only the first one SQLite
        // returns is mapped.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM news WHERE newsId = ? LIMIT 1", 1);
        acquire.bindLong(1, newsId);
        final CancellationSignal signal = new CancellationSignal();
        // The second argument, inTransaction, is false, so no transaction is opened for this
        // single read.
        return CoroutinesRoom.execute(db, false, signal, new Callable<News>() {
            @Override
            public News call() throws Exception {
                News news = null;
                Integer id;
                Cursor query = DBUtil.query(db, acquire, false, null);
                try {
                    // Column positions are looked up by name so the column order of SELECT * does
                    // not matter; a missing column throws instead of reading the wrong slot.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(query, "newsId");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int publicationDateIndex = CursorUtil.getColumnIndexOrThrow(query, "publicationDate");
                    int urlFuenteIndex = CursorUtil.getColumnIndexOrThrow(query, "urlFuente");
                    int fuenteIndex = CursorUtil.getColumnIndexOrThrow(query, "fuente");
                    int colorAccentIndex = CursorUtil.getColumnIndexOrThrow(query, "colorAccent");
                    int coverImageIndex = CursorUtil.getColumnIndexOrThrow(query, "coverImage");
                    int smallCoverImageIndex = CursorUtil.getColumnIndexOrThrow(query, "smallCoverImage");
                    // With no matching row moveToFirst is false and news stays null. Example:
                    // findByNewsId(42) on an empty table returns null.
                    if (query.moveToFirst()) {
                        // Checking isNull keeps a stored NULL as a null Integer rather than a
                        // numeric default.
                        if (query.isNull(idIndex)) {
                            id = null;
                        } else {
                            id = Integer.valueOf(query.getInt(idIndex));
                        }
                        // newsId and publicationDate are read as plain longs with no null check.
                        long storedNewsId = query.getLong(newsIdIndex);
                        String title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                        String description = query.isNull(descriptionIndex) ? null : query.getString(descriptionIndex);
                        long publicationDate = query.getLong(publicationDateIndex);
                        String urlFuente = query.isNull(urlFuenteIndex) ? null : query.getString(urlFuenteIndex);
                        String fuente = query.isNull(fuenteIndex) ? null : query.getString(fuenteIndex);
                        String colorAccent = query.isNull(colorAccentIndex) ? null : query.getString(colorAccentIndex);
                        String coverImage = query.isNull(coverImageIndex) ? null : query.getString(coverImageIndex);
                        news = new News(id, storedNewsId, title, description, publicationDate, urlFuente, fuente, colorAccent, coverImage, query.isNull(smallCoverImageIndex) ? null : query.getString(smallCoverImageIndex));
                    }
                    return news;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<News>> getAllNews() {
        // Returns at most 25 rows, newest publicationDate first. Example: with 30 stored rows, the
        // 5 with the smallest publicationDate are left out.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM news ORDER BY publicationDate DESC LIMIT 25", 0);
        // The LiveData reruns this Callable whenever the news table changes while it is observed,
        // so the same acquired query is reused for every run and is not released inside call.
        return db.getInvalidationTracker().createLiveData(new String[]{"news"}, false, new Callable<List<News>>() {
            @Override

            public List<News> call() throws Exception {
                Cursor query = DBUtil.query(db, acquire, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(query, "newsId");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int publicationDateIndex = CursorUtil.getColumnIndexOrThrow(query, "publicationDate");
                    int urlFuenteIndex = CursorUtil.getColumnIndexOrThrow(query, "urlFuente");
                    int fuenteIndex = CursorUtil.getColumnIndexOrThrow(query, "fuente");
                    int colorAccentIndex = CursorUtil.getColumnIndexOrThrow(query, "colorAccent");
                    int coverImageIndex = CursorUtil.getColumnIndexOrThrow(query, "coverImage");
                    int smallCoverImageIndex = CursorUtil.getColumnIndexOrThrow(query, "smallCoverImage");
                    // The list is presized to the row count; an empty table gives an empty list,
                    // never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        Integer id = query.isNull(idIndex) ? null : Integer.valueOf(query.getInt(idIndex));
                        long newsId = query.getLong(newsIdIndex);
                        String title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                        String description = query.isNull(descriptionIndex) ? null : query.getString(descriptionIndex);
                        long publicationDate = query.getLong(publicationDateIndex);
                        String urlFuente = query.isNull(urlFuenteIndex) ? null : query.getString(urlFuenteIndex);
                        String fuente = query.isNull(fuenteIndex) ? null : query.getString(fuenteIndex);
                        String colorAccent = query.isNull(colorAccentIndex) ? null : query.getString(colorAccentIndex);
                        String coverImage = query.isNull(coverImageIndex) ? null : query.getString(coverImageIndex);
                        arrayList.add(new News(id, newsId, title, description, publicationDate, urlFuente, fuente, colorAccent, coverImage, query.isNull(smallCoverImageIndex) ? null : query.getString(smallCoverImageIndex)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed on each run; the query stays acquired for later
                    // reruns.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    @Override
    public Object insertAll(final ArrayList<News> newsList, Continuation<? super List<Long>> continuation) {
        // inTransaction true runs the Callable as a write, and the explicit begin and end calls
        // below wrap the whole batch in one transaction.
        return CoroutinesRoom.execute(this.db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                db.beginTransaction();
                try {
                    // Returns one row id per input item in list order; an empty list inserts
                    // nothing and returns an empty list.
                    List<Long> insertAndReturnIdsList = insertAdapter.insertAndReturnIdsList(newsList);
                    // Reached only if every insert succeeded; if any insert throws, endTransaction
                    // in finally runs without this mark and the whole batch is rolled back.
                    db.setTransactionSuccessful();
                    return insertAndReturnIdsList;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }


    @Override
    public Object insert(final News news, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                db.beginTransaction();
                try {
                    // Returns the SQLite row id of the stored row; with OR REPLACE, an existing
                    // row that conflicts is deleted and the new one takes its place.
                    long insertionId = insertOrReplaceAdapter.insertAndReturnId(news);
                    db.setTransactionSuccessful();
                    return insertionId;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }


    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction begins and released after it
                // ends, on both the success and the failure path.
                SupportSQLiteStatement acquire = deleteAllStatement.acquire();
                db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } catch (Throwable error) {
                    db.endTransaction();
                    deleteAllStatement.release(acquire);
                    throw error;
                }
                db.endTransaction();
                deleteAllStatement.release(acquire);
                return Unit.INSTANCE;
            }
        }, continuation);
    }
}
