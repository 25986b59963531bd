/*
 * Writes each given contact as a vCard 3.0 record into a new file in the public Downloads
 * directory and returns that File, or null when any exception stops the export. The file is named
 * contacts_ followed by the current time in milliseconds with a .vcf extension. Records are
 * written through a buffered UTF-8 writer in list order, and every failure, whether while writing
 * or closing, is logged under ContactExport and turned into a null result.
 */
package app.drive;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.storage.entity.ContactEntity;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * Coroutine that writes the given contacts as a vCard file into the public Downloads
 * directory and returns that file, or null if the export failed.
 */
public final class ExportContactsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Contacts are written in iteration order; an empty list still produces and returns an empty
     * .vcf file.
     */
    public final ArrayList<ContactEntity> contacts;

    public ExportContactsCoroutine(ArrayList<ContactEntity> contacts, Continuation completion) {
        super(2, completion);
        this.contacts = contacts;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ExportContactsCoroutine(this.contacts, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ExportContactsCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        File file = null;
        try {
            File file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "contacts_" + System.currentTimeMillis() + ".vcf");
            Charset charset = Charsets.UTF_8;
            // With an 8192-char buffer, output only reaches the file when the buffer fills or the
            // writer is closed, so the final close is what commits the last records.
            Writer bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file2), charset), 8192);
            try {
                Iterator<ContactEntity> it = this.contacts.iterator();
                while (it.hasNext()) {
                    ContactEntity next = it.next();
                    bufferedWriter.write("BEGIN:VCARD\n");
                    bufferedWriter.write("VERSION:3.0\n");
                    // Name and number are concatenated as returned; a null value would be written
                    // as the text null.
                    bufferedWriter.write("FN:" + next.getContactName() + "\n");
                    bufferedWriter.write("TEL:" + next.getPhoneNumber() + "\n");
                    String photoUri = next.getPhotoUri();
                    // A PHOTO line is added only for a non-null, non-empty URI, so a contact
                    // without a photo has exactly four lines between BEGIN and END: VERSION, FN,
                    // TEL and REV.
                    if (photoUri != null && photoUri.length() > 0) {
                        bufferedWriter.write("PHOTO;VALUE=URL:" + photoUri + "\n");
                    }
                    bufferedWriter.write("REV:" + next.getTimestamp() + "\n");
                    // The blank line after END separates one record from the next.
                    bufferedWriter.write("END:VCARD\n\n");
                }
            } catch (Throwable error) {
                // Close the writer, keeping any close failure as suppressed
                try {
                    bufferedWriter.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                // Rethrowing sends the error to the outer catch, which logs it and returns null.
                throw error;
            }
            // If this close throws, the outer catch also returns null, though the file may already
            // exist on disk.
            bufferedWriter.close();
            return file2;
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("Error exporting contacts: ");
            sb.append(e.getMessage());
            Log.e("ContactExport", sb.toString());
            // file is still null here, so every caught failure yields null.
            return file;
        }
    }
}
