/*
 * Target shape for reading one question object with Gson. The no-argument constructor sets
 * starting values that remain for any key the JSON lacks, and equals, hashCode and toString cover
 * all five fields.
 */
package app.model.blogger;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public final class QuestionJson {

    @SerializedName("id")
    public final long id;

    /**
     * The JSON keys pregunta, respuesta, masInformacion and portada map to question, answer,
     * moreInfo and cover. The annotations, not the field names, fix the JSON format.
     */
    @SerializedName("pregunta")
    public final String question;

    @SerializedName("respuesta")
    public final String answer;

    @SerializedName("masInformacion")
    public final String moreInfo;

    @SerializedName("portada")
    public final String cover;

    public QuestionJson() {
        i.m.b.e_2.e("", "pregunta");
        i.m.b.e_2.e("", "respuesta");
        i.m.b.e_2.e("", "masInformacion");
        i.m.b.e_2.e("", "portada");
        this.id = 0L;
        this.question = "";
        this.answer = "";
        this.moreInfo = "";
        this.cover = "";
    }

    @NonNull
    @Override
    public String toString() {
        // Prints under the header PreguntasJsonBlogger, with the JSON keys as labels.
        StringBuilder p = f.b.a.a.a.p("PreguntasJsonBlogger(id=");
        p.append(this.id);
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

    /**
     * The hash is seeded by Long.hashCode(id) * 31; id 3 gives 93 before question is folded in,
     * and cover's hash is added last.
     */
    @Override
    public int hashCode() {
        // Combina los hash de los campos en orden, multiplicando por 31
        return this.cover.hashCode() + f.b.a.a.a.w(this.moreInfo, f.b.a.a.a.w(this.answer, f.b.a.a.a.w(this.question, Long.hashCode(this.id) * 31, 31), 31), 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuestionJson)) {
            return false;
        }
        QuestionJson preguntasJsonBlogger = (QuestionJson) obj;
        // Stops at the first unequal field; a null argument has already failed the instanceof test
        // above.
        return this.id == preguntasJsonBlogger.id && i.m.b.e_2.a(this.question, preguntasJsonBlogger.question) && i.m.b.e_2.a(this.answer, preguntasJsonBlogger.answer) && i.m.b.e_2.a(this.moreInfo, preguntasJsonBlogger.moreInfo) && i.m.b.e_2.a(this.cover, preguntasJsonBlogger.cover);
    }
}
