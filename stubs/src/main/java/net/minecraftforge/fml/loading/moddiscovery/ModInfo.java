package net.minecraftforge.fml.loading.moddiscovery;

import org.apache.maven.artifact.versioning.ArtifactVersion;

/** Stand-in for Forge's ModInfo: a mod's id and version. */
public record ModInfo(String getModId, ArtifactVersion getVersion) {
}
