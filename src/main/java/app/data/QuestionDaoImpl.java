/*
 * Maps rows of the preguntas table to Question objects and back through Room. Writes are a
 * blocking insertAll that stores a whole batch in one transaction and a suspend deleteAll that
 * clears the table through a reusable statement. Reads are two LiveData queries, one over every
 * row and one filtered by a LIKE pattern on pregunta. Both queries watch the preguntas table and
 * rerun their mapping whenever it changes, so each acquired query stays alive until its Callable
 * is collected.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.blogger.Question;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class QuestionDaoImpl implements QuestionDao {
    public final RoomDatabase db;

    /**
     * The only insert path; INSERT OR ABORT means a constraint conflict throws and insertAll's
     * transaction rolls back the whole batch.
     */
    public final EntityInsertionAdapter<Question> insertAdapter;

    /**
     * Compiled DELETE reused across deleteAll calls; each call acquires it and releases it again.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public QuestionDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new EntityInsertionAdapter<Question>(db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Question value) {
                // Binding follows the column list in createQuery: getId, getQuestionId,
                // getQuestion, getAnswer, getMoreInfo and getCover go to id, preguntaId, pregunta,
                // respuesta, masInformacion and portada; a null id or text value is bound as SQL
                // NULL.
                if(value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                stmt.bindLong(2, value.getQuestionId());
                if(value.getQuestion() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getQuestion());
                }
                if(value.getAnswer() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAnswer());
                }
                if(value.getMoreInfo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMoreInfo());
                }
                if(value.getCover() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCover());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `preguntas` (`id`,`preguntaId`,`pregunta`,`respuesta`,`masInformacion`,`portada`) VALUES (?,?,?,?,?,?)";
            }
        };
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        AtomicBoolean atomicBoolean2 = new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM preguntas";
            }
        };
    }

    @Override
    public void insertAll(ArrayList<Question> questions) {
        // Unlike the other writes this one blocks its caller; the assertion throws if it is called
        // from inside a suspending Room transaction, where blocking work is not allowed.
        this.db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Row ids are not returned; if any item throws, setTransactionSuccessful is skipped
            // and endTransaction rolls back the items already inserted.
            insertAdapter.insert(questions);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Question>> getAllQuestions() {
        // No ORDER BY, so rows come in whatever order SQLite returns; an empty table yields an
        // empty list.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM preguntas", 0);

        // inTransaction is false, so the read runs without its own transaction; it reruns after
        // every change to preguntas while the LiveData is observed.
        return db.getInvalidationTracker().createLiveData(new String[]{"preguntas"}, false, new Callable<List<Question>>() {
            @Override
            public List<Question> call() throws Exception {
                Cursor query = DBUtil.query(db, acquire, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int questionIdIndex = CursorUtil.getColumnIndexOrThrow(query, "preguntaId");
                    int questionIndex = CursorUtil.getColumnIndexOrThrow(query, "pregunta");
                    int answerIndex = CursorUtil.getColumnIndexOrThrow(query, "respuesta");
                    int moreInfoIndex = CursorUtil.getColumnIndexOrThrow(query, "masInformacion");
                    int coverIndex = CursorUtil.getColumnIndexOrThrow(query, "portada");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        Integer id = query.isNull(idIndex) ? null : Integer.valueOf(query.getInt(idIndex));
                        long questionId = query.getLong(questionIdIndex);
                        String question = query.isNull(questionIndex) ? null : query.getString(questionIndex);
                        String answer = query.isNull(answerIndex) ? null : query.getString(answerIndex);
                        String moreInfo = query.isNull(moreInfoIndex) ? null : query.getString(moreInfoIndex);
                        arrayList.add(new Question(id, questionId, question, answer, moreInfo, query.isNull(coverIndex) ? null : query.getString(coverIndex)));
                    }
                    return arrayList;
                } finally {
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
    public LiveData<List<Question>> searchByQuestion(String pattern) {
        // The pattern is bound unchanged, so callers must add any % or _ wildcards themselves.
        // Example: "%tax%" matches any pregunta containing tax, while "tax" matches only that
        // whole text.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM preguntas WHERE pregunta LIKE?", 1);
        // A null pattern binds NULL; LIKE NULL is never true, so the result is then an empty list.
        if (pattern == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, pattern);
        }
        // The binding above is fixed when the LiveData is created, so a new search needs a new
        // call and a new LiveData.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"preguntas"}, false, new Callable<List<Question>>() {
            @Override
            public List<Question> call() throws Exception {
                Cursor query = DBUtil.query(db, acquire, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int questionIdIndex = CursorUtil.getColumnIndexOrThrow(query, "preguntaId");
                    int questionIndex = CursorUtil.getColumnIndexOrThrow(query, "pregunta");
                    int answerIndex = CursorUtil.getColumnIndexOrThrow(query, "respuesta");
                    int moreInfoIndex = CursorUtil.getColumnIndexOrThrow(query, "masInformacion");
                    int coverIndex = CursorUtil.getColumnIndexOrThrow(query, "portada");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        Integer id = query.isNull(idIndex) ? null : Integer.valueOf(query.getInt(idIndex));
                        long questionId = query.getLong(questionIdIndex);
                        // cover starts as null and is set only when portada is non-null, which
                        // gives the same result as the ternary used for the other text columns.
                        String cover = null;
                        String question = query.isNull(questionIndex) ? null : query.getString(questionIndex);
                        String answer = query.isNull(answerIndex) ? null : query.getString(answerIndex);
                        String moreInfo = query.isNull(moreInfoIndex) ? null : query.getString(moreInfoIndex);
                        if (!query.isNull(coverIndex)) {
                            cover = query.getString(coverIndex);
                        }
                        arrayList.add(new Question(id, questionId, question, answer, moreInfo, cover));
                    }
                    return arrayList;
                } finally {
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
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction and released after it ends on
                // both paths; a failed delete rolls back, returns the statement and rethrows the
                // original error.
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
