/*
 * Robolectric tests that check the manifest both declares and requests the C2D_MESSAGE permission,
 * and that every generated drawable and raw id maps back to a matching resource.
 */
package com.lanravex.securityand;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appDeclaresAndRequestsC2dMessagePermission() throws Exception {
        PackageManager pm = context.getPackageManager();
        // The permission's owning package must be this app, so the permission is declared here,
        // not only borrowed from elsewhere.
        assertEquals(context.getPackageName(), pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).packageName);
        String[] requested = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(requested).contains(Manifest.permission.C2D_MESSAGE));
    }

    @Test
    public void eachDrawableAndRawIdResolvesToItsResource() throws Exception {
        Resources res = context.getResources();
        for (Class<?> type : new Class<?>[] {R.drawable.class, R.raw.class}) {
            for (Field field : type.getFields()) {
                // R fields are public static ints, so a null receiver reads each id.
                int id = field.getInt(null);
                assertEquals(field.getName(), res.getResourceEntryName(id));
                // The type name must equal the class name, such as "raw".
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Opening and closing the stream shows that the raw file's bytes exist, beyond the
                // id's table entry.
                if (type == R.raw.class) res.openRawResource(id).close();
            }
        }
        assertNotNull(res.getDrawable(R.drawable.icon, null));
    }
}
