/*
 * Typed reader for the file detail screen's two navigation arguments, a file path and a file type,
 * both required non-null strings. fromBundle validates the bundle and copies the values into the
 * arguments map. The getters, equals, hashCode and toString all read that map, so args built from
 * bundles holding the same two strings are equal.
 */
package app.filedetail;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class FileDetailFragmentArgs implements NavArgs {
    /**
     * Argument values by name. fromBundle puts in both keys or throws, so an instance it returns
     * always has both.
     */
    public final HashMap arguments = new HashMap();

    @NonNull
    public static FileDetailFragmentArgs fromBundle( @NonNull Bundle bundle ) {
        FileDetailFragmentArgs fileDetailFragmentArgs = new FileDetailFragmentArgs();
        // Sets this class's loader on the bundle before any value is read from it.
        bundle.setClassLoader( FileDetailFragmentArgs.class.getClassLoader() );
        // A missing key and a key mapped to null both throw IllegalArgumentException. filePath is
        // checked first, so a bundle lacking both keys reports filePath.
        if ( bundle.containsKey( "filePath" ) ) {
            String string = bundle.getString( "filePath" );
            if ( string == null ) {
                throw new IllegalArgumentException( "Argument \"filePath\" is marked as non-null but was passed a null value." );
            }
            fileDetailFragmentArgs.arguments.put( "filePath", string );
        }
        else {
            throw new IllegalArgumentException( "Required argument \"filePath\" is missing and does not have an android:defaultValue" );
        }
        // fileType is read only after filePath passed, under the same rules: present and non-null.
        if ( bundle.containsKey( "fileType" ) ) {
            String string2 = bundle.getString( "fileType" );
            if ( string2 == null ) {
                throw new IllegalArgumentException( "Argument \"fileType\" is marked as non-null but was passed a null value." );
            }
            fileDetailFragmentArgs.arguments.put( "fileType", string2 );
        }
        else {
            throw new IllegalArgumentException( "Required argument \"fileType\" is missing and does not have an android:defaultValue" );
        }
        return fileDetailFragmentArgs;
    }

    public final String getFilePath() {
        return (String) arguments.get( "filePath" );
    }

    /** The shown file (the image viewer's argument name). */
    public final String getImagePath() {
        return getFilePath();
    }

    public final String getFileType() {
        return (String) arguments.get( "fileType" );
    }

    @Override
    public final boolean equals( Object object ) {
        if ( this == object ) {
            return true;
        }
        if ( object == null || FileDetailFragmentArgs.class != object.getClass() ) {
            return false;
        }
        FileDetailFragmentArgs that = (FileDetailFragmentArgs) object;
        // Each key is compared for presence first, then its value with a null-safe equals.
        if ( arguments.containsKey( "filePath" ) != that.arguments.containsKey( "filePath" ) ) {
            return false;
        }
        if ( getFilePath() != null ? !getFilePath().equals( that.getFilePath() ) : that.getFilePath() != null ) {
            return false;
        }
        if ( arguments.containsKey( "fileType" ) != that.arguments.containsKey( "fileType" ) ) {
            return false;
        }
        return getFileType() != null ? getFileType().equals( that.getFileType() ) : that.getFileType() == null;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // For filePath "a" (hash 97) and fileType "b" (hash 98): 31*1 + 97 = 128, then 31*128 + 98
        // = 4066. A null value adds 0 in its place.
        result = 31 * result + ( getFilePath() != null ? getFilePath().hashCode() : 0 );
        result = 31 * result + ( getFileType() != null ? getFileType().hashCode() : 0 );
        return result;
    }

    @Override
    public final String toString() {
        return "FileDetailFragmentArgs{" + "filePath=" + getFilePath() + ", fileType=" + getFileType() + "}";
    }
}
