/*
 * Navigation action that carries a file type and a fixed status flag from the file detail screen
 * to the recovering screen. The constructor fills the arguments map, and getArguments copies that
 * map into a Bundle for the navigation library. equals, hashCode and toString read the same map
 * through the getters, so two actions built from equal file types compare equal.
 */
package app.filedetail;

import android.os.Bundle;
import android.os.Parcelable;

import com.quaravex.file_recovery_manager.data.repository.FileType;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionFileDetailToRecovering implements NavDirections {
    /**
     * Argument values by name. The constructor sets both keys, so every instance it builds holds
     * both.
     */
    public final HashMap arguments = new HashMap();

    public ActionFileDetailToRecovering( FileType fileType ) {
        if ( fileType == null ) {
            throw new IllegalArgumentException( "Argument \"fileType\" is marked as non-null but was passed a null value." );
        }
        this.arguments.put( "fileType", fileType );
        // status_type is always the string "1" for this action, and no constructor parameter
        // changes it.
        this.arguments.put( "status_type", "1" );
    }

    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if ( arguments.containsKey( "fileType" ) ) {
            FileType fileType = (FileType) arguments.get( "fileType" );
            // The branch is chosen by the interfaces FileType declares at run time. A Parcelable
            // type, or a null value, is stored as a Parcelable. Otherwise a Serializable type is
            // stored as a Serializable, and a type with neither makes getArguments throw.
            if ( Parcelable.class.isAssignableFrom( FileType.class ) || fileType == null ) {
                __result.putParcelable( "fileType", (Parcelable) Parcelable.class.cast( fileType ) );
            }
            else if ( Serializable.class.isAssignableFrom( FileType.class ) ) {
                __result.putSerializable( "fileType", (Serializable) Serializable.class.cast( fileType ) );
            }
            else {
                throw new UnsupportedOperationException( FileType.class.getName() + " must implement Parcelable or Serializable or must be an Enum." );
            }
        }
        if ( arguments.containsKey( "status_type" ) ) {
            __result.putString( "status_type", (String) arguments.get( "status_type" ) );
        }
        return __result;
    }

    @Override
    public final int getActionId() {
        return R.id.action_fileDetailFragment_to_fileRecoveringFragment;
    }

    public final FileType getFileType() {
        return (FileType) arguments.get( "fileType" );
    }

    public final String getStatusType() {
        return (String) arguments.get( "status_type" );
    }

    @Override
    public final boolean equals( Object object ) {
        if ( this == object ) {
            return true;
        }
        if ( object == null || ActionFileDetailToRecovering.class != object.getClass() ) {
            return false;
        }
        ActionFileDetailToRecovering that = (ActionFileDetailToRecovering) object;
        // Each key is checked for presence first, then its value with a null-safe equals, so two
        // distinct but equal FileType instances still match.
        if ( this.arguments.containsKey( "fileType" ) != that.arguments.containsKey( "fileType" ) ) {
            return false;
        }
        if ( getFileType() != null ? !getFileType().equals( that.getFileType() ) : that.getFileType() != null ) {
            return false;
        }
        if ( this.arguments.containsKey( "status_type" ) != that.arguments.containsKey( "status_type" ) ) {
            return false;
        }
        return getStatusType() != null ? getStatusType().equals( that.getStatusType() ) : that.getStatusType() == null;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        result = 31 * result + ( getFileType() != null ? getFileType().hashCode() : 0 );
        result = 31 * result + ( getStatusType() != null ? getStatusType().hashCode() : 0 );
        // The action id is added even though equals does not compare it. equals requires the same
        // class, so equal actions share the id and still hash alike. With h as the file type's
        // hash and status "1" (hash 49), the result is 31*(31 + h) + 49, then that times 31 plus
        // the id.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public final String toString() {
        // The text names the action and lists both argument values, printing null for a missing
        // one.
        return "ActionFileDetailFragmentToFileRecoveringFragment(actionId=" + getActionId( ) + "){" +
                "fileType=" + getFileType( ) + ", " +
                "statusType=" + getStatusType( ) +
                "}";
    }
}
