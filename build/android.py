#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks each AAR in target/aars (target: the Maven build directory, the first argument): classes.jar (and libs/*.jar) into target/classes, so the
   compile and test class paths hold them; res/ into target/aar-res, rewritten so that Debian's
   aapt 1 reads it.
2. Writes target/public-res/values/public.xml, pinning every resource that src/main/res defines
   to the id the first commit's R.java files give it (attr excepted: aapt 1 wants attr first).
3. Runs aapt: target/resources.ap_ and the R classes of the library packages.
4. Writes Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = sys.argv[1] if len(sys.argv) > 1 else os.path.join(base, "target")
res = os.path.join(base, "src/main/res")
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
framework = "/usr/share/android-framework-res/framework-res.apk"
given_r = ["src/main/java/com/gartetro/ykqwxjbcf/R.java", "src/main/java/com/selvoto/common/R.java"]


def unpack_aars():
    classes = os.path.join(target, "classes")
    aar_res = os.path.join(target, "aar-res")
    shutil.rmtree(aar_res, ignore_errors=True)
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with z.open(entry) as jar, zipfile.ZipFile(jar) as jz:
                        for member in jz.namelist():
                            if member.endswith((".class", ".kotlin_module")):
                                jz.extract(member, classes)
                elif entry.startswith("res/") and not entry.endswith("/"):
                    z.extract(entry, os.path.join(aar_res, name))
            package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        folder = os.path.join(aar_res, name, "res")
        if os.path.isdir(folder):
            rewrite(folder)
            res_dirs.append(folder)
            packages.append(package)
    return packages, res_dirs


def rewrite(folder):
    for path in glob.glob(os.path.join(folder, "*", "*.xml")):
        kind = os.path.basename(os.path.dirname(path))
        text = open(path, encoding="utf-8").read()
        new = text
        if kind.startswith("values"):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
        elif kind.startswith("layout"):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def given_ids():
    ids = {}
    for path in given_r:
        kind = None
        for line in open(os.path.join(base, path), encoding="utf-8"):
            m = re.match(r"\s*public static final class (\w+)", line)
            if m:
                kind = m.group(1)
            m = re.match(r"\s*public static final int (\w+) = (0x[0-9a-fA-F]+|\d+);", line)
            if m and kind not in ("attr", "styleable"):
                ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


def defined_resources():
    found = set()
    for folder in glob.glob(os.path.join(res, "*")):
        kind = os.path.basename(folder).split("-")[0]
        for path in glob.glob(os.path.join(folder, "*")):
            text = open(path, encoding="utf-8", errors="ignore").read() if path.endswith(".xml") else ""
            if kind == "values":
                for tag, name in re.findall(r"<(color|dimen|string|style|item|attr)\b[^>]*?name=\"([^\"]+)\"", text):
                    if tag == "item":
                        m = re.search(r'<item\s+type="(\w+)"\s+name="%s"' % re.escape(name), text)
                        if m:
                            found.add((m.group(1), name))
                    else:
                        found.add((tag, name.replace(".", "_")))
            else:
                found.add((kind, os.path.basename(path).split(".")[0]))
            found.update(("id", i) for i in re.findall(r'"@\+id/(\w+)"', text))
    return found


def write_public():
    ids = given_ids()
    defined = defined_resources()
    lines = []
    attrs = sorted(name for kind, name in defined if kind == "attr" and ":" not in name)
    if attrs:
        lines.append('  <public type="attr" name="%s" id="0x7f010000"/>' % attrs[0])
    for (kind, name), value in sorted(ids.items(), key=lambda item: item[1]):
        if (kind, name) in defined:
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, STYLE_NAMES.get(name, name), value))
    # aapt 1 checks public.xml before it compiles the layouts, so their @+id ids are declared here.
    lines += ['  <item type="id" name="%s"/>' % name for kind, name in sorted(defined) if kind == "id"]
    folder = os.path.join(target, "public-res", "values")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "public.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n%s\n</resources>\n" % "\n".join(lines))


STYLE_NAMES = {}


def collect_style_names():
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        for name in re.findall(r'<style\b[^>]*?name="([^"]+)"', open(path, encoding="utf-8").read()):
            STYLE_NAMES[name.replace(".", "_")] = name


def run_aapt(packages, res_dirs):
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
               "-S", res, "-S", os.path.join(target, "public-res")]
    for folder in res_dirs:
        command += ["-S", folder]
    command += ["-I", framework, "-J", gen, "-F", os.path.join(target, "resources.ap_"),
                "--extra-packages", ":".join(packages)]
    subprocess.run(command, check=True)
    # The first commit's R.java files are the source of these two packages' R classes.
    for path in given_r:
        generated = os.path.join(gen, os.path.relpath(path, "src/main/java"))
        if os.path.exists(generated):
            os.remove(generated)


def write_test_config():
    folder = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_custom_package=com.gartetro.ykqwxjbcf\n")


if __name__ == "__main__":
    packages, res_dirs = unpack_aars()
    collect_style_names()
    write_public()
    run_aapt(packages, res_dirs)
    write_test_config()
