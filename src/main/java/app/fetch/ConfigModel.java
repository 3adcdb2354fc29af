package app.fetch;

import app.database.entity.Malware;
import app.database.entity.MalwareCert;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The config server's answer: its version and the Malware and MalwareCert rows (version -1 = removed).
 */
public class ConfigModel {
    public int version;
    public List<Malware> malware;
    @SerializedName("malware_cert")
    public List<MalwareCert> malwareCert;
}
