/*
 * Wraps a File as a Glide resource; SimpleResource returns it as is and recycling releases
 * nothing.
 */
package app.glide;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileResource extends SimpleResource<File> {

    public FileResource(File file) {
        super(file);
    }
}
