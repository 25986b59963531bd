/*
 * Typed reader for the image viewer's single navigation argument, a required non-null image path.
 * fromBundle checks the bundle and copies the string into the arguments map. The getter, equals,
 * hashCode and toString then read that map.
 */
package app.filedetail;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class ImageViewerFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static ImageViewerFragmentArgs fromBundle( @NonNull Bundle bundle ) {
        ImageViewerFragmentArgs imageViewerFragmentArgs = new ImageViewerFragmentArgs();
        bundle.setClassLoader( ImageViewerFragmentArgs.class.getClassLoader() );
        // A missing imagePath key and one mapped to null both throw IllegalArgumentException, so
        // an instance from fromBundle always holds a non-null path.
        if ( bundle.containsKey( "imagePath" ) ) {
            String string = bundle.getString( "imagePath" );
            if ( string == null ) {
                throw new IllegalArgumentException( "Argument \"imagePath\" is marked as non-null but was passed a null value." );
            }
            imageViewerFragmentArgs.arguments.put( "imagePath", string );
        }
        else {
            throw new IllegalArgumentException( "Required argument \"imagePath\" is missing and does not have an android:defaultValue" );
        }
        return imageViewerFragmentArgs;
    }

    public final String getImagePath() {
        return (String) arguments.get( "imagePath" );
    }

    @Override
    public final boolean equals( Object object ) {
        if ( this == object ) {
            return true;
        }
        if ( object == null || ImageViewerFragmentArgs.class != object.getClass() ) {
            return false;
        }
        ImageViewerFragmentArgs that = (ImageViewerFragmentArgs) object;
        // The key's presence is compared before the value, which is then matched with a null-safe
        // equals.
        if ( arguments.containsKey( "imagePath" ) != that.arguments.containsKey( "imagePath" ) ) {
            return false;
        }
        return getImagePath() != null ? getImagePath().equals( that.getImagePath() ) : that.getImagePath() == null;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // For path "x" (hash 120) the result is 31*1 + 120 = 151. Equal paths give equal hashes,
        // matching equals.
        result = 31 * result + ( getImagePath() != null ? getImagePath().hashCode() : 0 );
        return result;
    }

    @Override
    public final String toString() {
        return "ImageViewerFragmentArgs{" + "imagePath=" + getImagePath() + "}";
    }
}
