#!/usr/bin/env python3
"""select_sources.py ROOT OUT PARTS: copies the files that build/sources/<part>.txt name into
OUT/main and OUT/test, which Maven compiles. PARTS is "all" (every list whose name has no "-": scratch lists such as kyc-wip.txt stay out)
or a comma-separated list of parts, where "all" may stand among them (all,kyc-wip).
Each list holds glob patterns relative to ROOT: src/main/java/... and stubs/android/... go to
main, src/test/java/... and stubs/server/... to test; a line
starting with "!" takes files out again; "#" starts a comment."""
import glob, os, shutil, sys

root, out, parts = sys.argv[1], sys.argv[2], sys.argv[3]
lists = sorted(p for p in glob.glob(os.path.join(root, "build/sources/*.txt")) if "-" not in os.path.basename(p))
if parts != "all":
    names = parts.split(",")
    lists = [p for p in lists if "all" in names] + [os.path.join(root, "build/sources", p + ".txt") for p in names if p != "all"]
    lists = [p for p in lists if os.path.exists(p) or print(f"select_sources: no list {p}")]
chosen, dropped = set(), set()
for path in lists:
    for line in open(path):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        target = dropped if line.startswith("!") else chosen
        for f in glob.glob(os.path.join(root, line.lstrip("!")), recursive=True):
            if os.path.isfile(f):
                target.add(os.path.relpath(f, root))
shutil.rmtree(out, ignore_errors=True)
for rel in sorted(chosen - dropped):
    for src_dir, kind in (("src/main/java/", "main"), ("src/test/java/", "test"),
                          ("stubs/android/", "main"), ("stubs/server/", "test"),
                          ("scratch/main/", "main"), ("scratch/test/", "test")):
        if rel.startswith(src_dir):
            dest = os.path.join(out, kind, rel[len(src_dir):])
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(root, rel), dest)
os.makedirs(os.path.join(out, "main"), exist_ok=True)
os.makedirs(os.path.join(out, "test"), exist_ok=True)
print(f"select_sources: {len(chosen - dropped)} files from {len(lists)} lists")
