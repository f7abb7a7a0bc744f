/*
 * Holds one question with its answer, extra information and cover in public final fields filled by
 * the constructor. equals and hashCode use all six fields, and a null id is allowed.
 */
package app.model.blogger;

import androidx.annotation.NonNull;

public final class Question {

    public final Integer id;

    public final long questionId;

    public final String question;

    public final String answer;

    public final String moreInfo;

    public final String cover;

    /**
     * The four string arguments go to i.m.b.e_2.e with their own parameter names before any
     * assignment. pregunta, respuesta, masInformacion and portada are stored as question, answer,
     * moreInfo and cover.
     */
    public Question(Integer id, long questionId, String pregunta, String respuesta, String masInformacion, String portada) {
        i.m.b.e_2.e(pregunta, "pregunta");
        i.m.b.e_2.e(respuesta, "respuesta");
        i.m.b.e_2.e(masInformacion, "masInformacion");
        i.m.b.e_2.e(portada, "portada");
        this.id = id;
        this.questionId = questionId;
        this.question = pregunta;
        this.answer = respuesta;
        this.moreInfo = masInformacion;
        this.cover = portada;
    }

    public Integer getId() {
        return this.id;
    }

    public long getQuestionId() {
        return this.questionId;
    }

    public String getQuestion() {
        return this.question;
    }

    public String getAnswer() {
        return this.answer;
    }

    public String getMoreInfo() {
        return this.moreInfo;
    }

    public String getCover() {
        return this.cover;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints under the header Preguntas, with the constructor's parameter names as labels.
        StringBuilder p = f.b.a.a.a.p("Preguntas(id=");
        p.append(this.id);
        p.append(", preguntaId=");
        p.append(this.questionId);
        p.append(", pregunta=");
        p.append(this.question);
        p.append(", respuesta=");
        p.append(this.answer);
        p.append(", masInformacion=");
        p.append(this.moreInfo);
        p.append(", portada=");
        p.append(this.cover);
        p.append(')');
        return p.toString();
    }

    @Override
    public int hashCode() {
        // Combina los hash de los campos en orden, multiplicando por 31
        Integer num = this.id;
        // A null id counts as 0. With id 1 and questionId 4 the seed is 1*31+4 = 35, which is
        // multiplied by 31 before question is folded in; cover's hash is added last.
        return this.cover.hashCode() + f.b.a.a.a.w(this.moreInfo, f.b.a.a.a.w(this.answer, f.b.a.a.a.w(this.question, (Long.hashCode(this.questionId) + ((num == null ? 0 : num.hashCode()) * 31)) * 31, 31), 31), 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Question)) {
            return false;
        }
        Question preguntas = (Question) obj;
        // Evaluation stops at the first unequal field; questionId is compared with ==.
        return i.m.b.e_2.a(this.id, preguntas.id) && this.questionId == preguntas.questionId && i.m.b.e_2.a(this.question, preguntas.question) && i.m.b.e_2.a(this.answer, preguntas.answer) && i.m.b.e_2.a(this.moreInfo, preguntas.moreInfo) && i.m.b.e_2.a(this.cover, preguntas.cover);
    }
}
