// Stand-in for the app's backend server (it serves the app's protobuf API from in-memory state and a
// data file): the pictures it serves under /static/ (ad, banners, house photos, avatars) are small
// PNGs drawn here, coloured from their name.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class PngImages {

    private PngImages() {
    }

    /** Picture size by folder: the splash ad is portrait, banners are wide, avatars square. */
    static byte[] forPath(String path) {
        if (path.contains("/ad/")) return render(path, 180, 320);
        if (path.contains("/banner/")) return render(path, 375, 150);
        if (path.contains("/avatar/") || path.contains("/topic/")) return render(path, 96, 96);
        return render(path, 240, 180);
    }

    /**
     * A vertical gradient in a colour taken from the name's hash, with a lighter band across the
     * middle, encoded as an 8-bit RGB PNG.
     */
    static byte[] render(String name, int width, int height) {
        int hash = name.hashCode();
        int r = 60 + (hash & 0x7f);
        int g = 60 + ((hash >> 8) & 0x7f);
        int b = 60 + ((hash >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0); // filter type: none
            boolean band = y > height * 2 / 5 && y < height * 3 / 5;
            for (int x = 0; x < width; x++) {
                int shade = 40 * y / Math.max(1, height - 1);
                int lift = band ? 60 : 0;
                raw.write(Math.min(255, r + shade + lift));
                raw.write(Math.min(255, g + shade + lift));
                raw.write(Math.min(255, b + shade + lift));
            }
        }
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.writeByte(8); // bit depth
            h.writeByte(2); // colour type: RGB
            h.writeByte(0);
            h.writeByte(0);
            h.writeByte(0);
            chunk(png, "IHDR", header.toByteArray());
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(compressed)) {
                raw.writeTo(z);
            }
            chunk(png, "IDAT", compressed.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(typeBytes);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
