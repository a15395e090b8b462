// Stand-in for the server's Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private Map<String, Object> values = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(File file){
		this.file = file;
		if(file.exists())
			try(FileReader in = new FileReader(file)){
				values = new Yaml().load(in);
			}catch(IOException e){
				throw new UncheckedIOException(e);
			}
	}

	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}

	public FileConfiguration options(){
		return this;
	}

	public void copyDefaults(boolean copy){
		copyDefaults = copy;
	}

	/**
	 * Paths are flat keys here, so "Messages.x" stays one key; Bukkit splits dotted paths into
	 * nested sections.
	 */
	public Object get(String path){
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public int getInt(String path){
		return (int) get(path);
	}

	public String getString(String path){
		return (String) get(path);
	}

	public void save(){
		Map<String, Object> out = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
		out.putAll(values);
		file.getParentFile().mkdirs();
		try(FileWriter w = new FileWriter(file)){
			new Yaml().dump(out, w);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
